package com.evnetra.welnezo.ui.login

import android.view.View
import com.evnetra.welnezo.utils.isKoreanLocale
import app.ui.binding.FragmentLoginBinding

internal class EmailLoginClickListener(
    private val fragment: LoginFragment,
    private val binding: FragmentLoginBinding,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Option 0 logs in by email; any other value calls findPassword.
        when (option) {
            0 -> {
                // Hides the keyboard for the focused view before the inputs are read.
                fragment.hideKeyboard(fragment.binding.root.findFocus())
                val email = binding.loginEmailInput.text
                val password = binding.passwordInput.text
                // With no stored stayLoggedIn choice, a Korean locale defaults to staying logged
                // in.
                val stayLoggedIn = fragment.mainViewModel.stayLoggedIn ?: fragment.requireContext().isKoreanLocale()
                fragment.viewModel.onClickLoginEmailLogin(email, password, stayLoggedIn)
            }
            else -> {
                // Clicks are ignored unless the view is enabled; a null view also does nothing.
                if (view?.isEnabled == true) {
                    fragment.viewModel.findPassword(binding.findEmailInput.text)
                }
            }
        }
    }
}
