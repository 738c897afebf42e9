/*
 * Cancel listener that holds a bottom sheet fragment; its onCancel takes no action.
 */
package com.evnetra.app.architecture.base.compose

import android.content.DialogInterface

class BottomSheetCancelListener(val fragment: BaseBottomSheetDialogFragment) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
    }
}
