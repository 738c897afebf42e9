/*
 * Bottom-sheet confirm action that asks the login view model to check the login status and does
 * not dismiss the sheet itself.
 */
package com.evnetra.welnezo.ui.login

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class SuggestionConfirmAction(private val fragment: LoginFragment): (BottomSheetDialogFragment) -> Unit {
    override fun invoke(dialog: BottomSheetDialogFragment) {
        fragment.viewModel.checkLoginStatus()
    }
}
