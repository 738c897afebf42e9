package com.evnetra.welnezo.ui.comment.common

import android.content.DialogInterface

/**
 * 아무 동작도 하지 않는 다이얼로그 콜백
 */
internal object NoOpDialogCallback : Function1<DialogInterface, Unit> {
    /**
     * Does nothing with the dialog, for buttons that need no action.
     */
    override fun invoke(dialog: DialogInterface) {}
}
