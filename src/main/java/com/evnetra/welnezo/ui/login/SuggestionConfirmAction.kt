package com.evnetra.welnezo.ui.login

import com.google.android.material.bottomsheet.c_2

internal class SuggestionConfirmAction(private val fragment: LoginFragment): (c_2) -> Unit {
    override fun invoke(dialog: c_2) {
        // Does not dismiss the dialog; it only re-runs the view model's login status check.
        fragment.viewModel.checkLoginStatus()
    }
}
