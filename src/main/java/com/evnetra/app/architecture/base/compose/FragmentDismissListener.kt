package com.evnetra.app.architecture.base.compose

import android.content.DialogInterface
import dialogs.BaseDialogFragment2
import app.dispatch.q_2

/**
 * type picks the cast of fragment: 0 BaseDialogFragment, 1 BaseDialogFragment2, others nothing; a
 * mismatched pair throws ClassCastException.
 */
class FragmentDismissListener(val fragment: q_2, val type: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (type) {
            0 -> {
                (fragment as BaseDialogFragment<*>).dismissListener?.invoke()
            }

            1 -> {
                (fragment as BaseDialogFragment2).dismissCallback?.invoke()
            }

            else -> {

            }
        }
    }
}
