/*
 * Wraps the view model's login status check as a plain function value.
 */
package com.evnetra.welnezo.ui.login

internal class CheckLoginStatusAction(private val fragment: LoginFragment) : () -> Unit{
  override fun invoke() {
    fragment.viewModel.checkLoginStatus()
  }
}
