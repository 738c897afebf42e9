package com.evnetra.welnezo.ui.login

import com.google.android.material.bottomsheet.c_2

/**
 * Holds no state, so one shared instance serves every dialog callback.
 */
internal object DismissDialogAction : (c_2) -> Unit {
    override fun invoke(dialog: c_2) {
        dialog.dismiss()
    }
}
