/*
 * Mirrors a boolean onto the login button's enabled state, writing it only when it differs from
 * the current value.
 */
package com.evnetra.welnezo.ui.login

import app.ui.binding.FragmentLoginBinding

internal class EmailEnabledAction(private val binding: FragmentLoginBinding) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (binding.loginButton.isEnabled != enabled) {
            binding.loginButton.isEnabled = enabled
        }
    }
}
