/*
 * Handles help links on the login screen: option 0 opens the login guide, handing it an action
 * that switches to email login; any other option shows the find-email screen.
 */
package com.evnetra.welnezo.ui.login

import android.view.View
import com.evnetra.welnezo.model.LoginScreen

internal class LoginHelpClickListener(private val fragment: LoginFragment, private val option: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                fragment.showLoginGuide(LoginEmailAction(fragment))
            }
            else -> {
                fragment.viewModel.loginScreenSource.value = LoginScreen.FindEmail
            }
        }
    }
}
