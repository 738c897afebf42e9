/*
 * Completes SSO sign-up with the entered birth year, taking the token, provider, marketing choice
 * and accepted terms from a BirthYearSetting screen.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.model.LoginScreen
import com.evnetra.welnezo.utils.isKorea

internal class SignUpWithSsoAction(private val fragment: LoginFragment, private val screen: LoginScreen) : ((String) -> Unit) {
  override fun invoke(birthYear: String) {
      // The Korean flag prefers the main view model's language setting and falls back to the
      // context's isKorea() when that is null.
      fragment.viewModel.signUpWithSso(
        (screen as LoginScreen.BirthYearSetting).ssoToken,
        screen.ssoProvider,
        screen.marketing,
        birthYear,
        screen.acceptTermsEntity,
        fragment.mainViewModel.isLanguageKorean() ?: fragment.requireContext().isKorea(),
      )
  }
}
