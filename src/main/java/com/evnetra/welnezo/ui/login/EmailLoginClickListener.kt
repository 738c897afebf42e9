/*
 * Handles clicks for the email login form and the password-recovery form, picked by option. Option
 * 0 hides the keyboard and submits the email and password to the login view model; any other value
 * requests a password reset for the entered address.
 */
package com.evnetra.welnezo.ui.login

import android.view.View
import com.evnetra.welnezo.utils.isKorea
import app.ui.binding.FragmentLoginBinding

internal class EmailLoginClickListener(
    private val fragment: LoginFragment,
    private val binding: FragmentLoginBinding,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (option) {
            0 -> {
                fragment.hideKeyboard(binding.root.findFocus())
                val email = binding.loginEmailInput.text
                val password = binding.passwordInput.text
                // The user's language decides; with no user yet, the device locale does.
                val isCurrentLanguageKorean = fragment.mainViewModel.isLanguageKorean() ?: fragment.requireContext().isKorea()
                fragment.viewModel.onClickLoginEmailLogin(email, password, isCurrentLanguageKorean)
            }
            else -> {
                // A null or disabled view sends no reset request, so a greyed-out button does
                // nothing.
                if (view?.isEnabled == true) {
                    fragment.viewModel.findPassword(binding.findEmailInput.text)
                }
            }
        }
    }
}
