/*
 * Dismiss listener that holds a bottom sheet fragment; its onDismiss takes no action.
 */
package com.evnetra.app.architecture.base.compose

import android.content.DialogInterface

class BottomSheetDismissListener(val fragment: BaseBottomSheetDialogFragment) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
    }
}
