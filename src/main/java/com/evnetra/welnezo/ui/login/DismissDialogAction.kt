/*
 * Shared, stateless bottom-sheet action that just dismisses whichever sheet it is handed.
 */
package com.evnetra.welnezo.ui.login

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal object DismissDialogAction : (BottomSheetDialogFragment) -> Unit {
    override fun invoke(dialog: BottomSheetDialogFragment) {
        dialog.dismiss()
    }
}
