/*
 * Bottom-sheet action that dismisses the sheet first and only then runs the supplied callback.
 */
package com.evnetra.welnezo.ui.login

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal class DismissAndRunAction(private val onClick: () -> Unit) : (BottomSheetDialogFragment) -> Unit {
    override fun invoke(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
        onClick.invoke()
    }
}
