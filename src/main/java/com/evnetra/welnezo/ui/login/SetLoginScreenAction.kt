/*
 * Switches the login flow to the screen fixed at construction each time it is invoked.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.model.LoginScreen

internal class SetLoginScreenAction(private val fragment: LoginFragment, private val nextScreen: LoginScreen): Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.setLoginScreen(nextScreen)
  }
}
