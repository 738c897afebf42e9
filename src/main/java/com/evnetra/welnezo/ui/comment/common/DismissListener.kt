/*
 * Shared dialog callback that dismisses the dialog it gets, ignoring null.
 */
package com.evnetra.welnezo.ui.comment.common

import android.content.DialogInterface

object DismissListener : Function1<DialogInterface?, Unit> {
    override fun invoke(di: DialogInterface?) {
        di?.dismiss()
    }
}
