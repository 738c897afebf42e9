/*
 * Switches the login view model's current screen to the email login screen.
 */
package com.evnetra.welnezo.ui.login

import com.evnetra.welnezo.model.LoginScreen

internal class LoginEmailAction(private val fragment: LoginFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.loginScreenSource.value = LoginScreen.LoginEmail
    }
}
