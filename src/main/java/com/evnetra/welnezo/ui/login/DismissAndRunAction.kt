package com.evnetra.welnezo.ui.login

import com.google.android.material.bottomsheet.c_2

internal class DismissAndRunAction(private val onClick: () -> Unit) : (c_2) -> Unit {
    override fun invoke(dialog: c_2) {
        // Dismisses first, so onClick runs after dismiss() has been called.
        dialog.dismiss()
        onClick.invoke()
    }
}
