/*
 * Handles a back press on the login fragment. If either input holds focus, it only clears that
 * focus. Otherwise it steps back one login screen from email login or find-email. On any other
 * screen it either asks for a second press to close, or rechecks the login status.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.LoginScreen
import com.evnetra.welnezo.utils.showToastResource

internal class BackFuncReference(private val fragment: LoginFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.run {
      // 첫 번째 입력창에 포커스가 있는 경우
      if (loginBinding.loginEmailInput.inputText.hasFocus()) {
        loginBinding.loginEmailInput.releaseFocus(loginBinding.loginEmailInput.inputText)
      }
      // 두 번째 입력창에 포커스가 있는 경우
      else if (loginBinding.passwordInput.inputText.hasFocus()) {
        loginBinding.passwordInput.releaseFocus(loginBinding.passwordInput.inputText)
      }
      // 빠져나가기 위해 누른 경우
      else {
        // This branch is reached only when neither input has focus, so the first back press on a
        // focused field never changes the screen.
        when (viewModel.getLoginScreen()) {
          is LoginScreen.LoginEmail -> {
            //메일 로그인인 경우
            viewModel.setLoginScreen(LoginScreen.LoginStart)
          }
          is LoginScreen.FindEmail -> {
            //이메일 찾기 화면인 경우
            viewModel.setLoginScreen(LoginScreen.LoginEmail)
          }
          else -> {
            // Runs on every screen that falls through to here, before the marketing check.
            checkAdultCertificationFailed()
            if (viewModel.marketingAgreed.value == true) {
              val currentTime = System.currentTimeMillis()
              // Measured against the fragment's lastEventTime. For example, presses at 0 s and 4 s
              // give 4000 < 10000, which finishes the activity, while presses at 0 s and 12 s only
              // show the toast again and reset the timer.
              val intervalTime = currentTime - lastEventTime

              // 10초 안에 한 번 더 누르면 종료
              if (intervalTime < 10000L) {
                activity?.finish()
              }
              showToastResource(R.string.common_toast_title_one_more_back_for_finish)
              lastEventTime = System.currentTimeMillis()

            } else {
              viewModel.checkLoginStatus()
            }
          }
        }
      }
    }
  }
}
