/*
 * Forwards a dismissal by type: 0 invokes BaseDialogFragment's dismissListener, 1 invokes
 * BaseDialogFragment2's dismissCallback, and any other type does nothing. A fragment of the wrong
 * class makes the cast throw ClassCastException.
 */
package com.evnetra.app.architecture.base.compose

import android.content.DialogInterface
import ui.base2.BaseDialogFragment2
import androidx.fragment.app.DialogFragment

class FragmentDismissListener(val fragment: DialogFragment, val type: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (type) {
            0 -> {
                (fragment as BaseDialogFragment<*>).dismissListener?.invoke()
            }

            1 -> {
                (fragment as BaseDialogFragment2<*, *>).dismissCallback?.invoke()
            }

            else -> {

            }
        }
    }
}
