package com.evnetra.welnezo.ui.common.dialog.report

import android.content.Context
import app.dispatch.p_2

/**
 * Back press runs the base handling and then always dismisses.
 */
class DismissOnBackDialog(context: Context, theme: Int) : p_2(context, theme) {
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
