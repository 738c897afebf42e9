/*
 * Dialog whose back press, after normal back handling, always dismisses it, even when
 * non-cancelable.
 */
package com.evnetra.welnezo.ui.common.dialog.report

import android.content.Context
import androidx.activity.ComponentDialog

class DismissOnBackDialog(context: Context, theme: Int) : ComponentDialog(context, theme) {
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
