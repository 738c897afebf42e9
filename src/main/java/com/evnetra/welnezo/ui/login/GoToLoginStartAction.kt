/*
 * Resets the login flow to the LoginStart screen.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.model.LoginScreen

internal class GoToLoginStartAction(private val fragment: LoginFragment) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.setLoginScreen(LoginScreen.LoginStart)
  }
}
