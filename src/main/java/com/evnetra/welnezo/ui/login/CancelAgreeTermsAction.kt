/*
 * Cancelling the terms agreement sends the login flow back to the LoginStart screen.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.model.LoginScreen

internal class CancelAgreeTermsAction(private val fragment: LoginFragment) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.setLoginScreen(LoginScreen.LoginStart)
  }
}
