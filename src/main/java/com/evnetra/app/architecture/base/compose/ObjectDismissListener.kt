package com.evnetra.app.architecture.base.compose

import android.content.DialogInterface
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingDialog
import ui.base2.BaseFullScreenDialogFragment

/**
 * type picks the cast of target: 1 fullscreen dialog, 3 AdPassDialog, 4 BirthDateSettingDialog; 0,
 * 2 and any other type do nothing.
 */
class ObjectDismissListener(val target: Any, val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> {
            }

            1 -> {
                (target as BaseFullScreenDialogFragment<*, *>).dismissCallback?.invoke()
            }

            2 -> {
            }
            3 -> {
                // AdPassDialog is a BaseFullScreenDialogFragment; its view model drops its view state.
                (target as BaseFullScreenDialogFragment<*, *>).getViewModel().onDestroyView()
            }
            4 -> {
                // Only reads the lazily created view model
                (target as BirthDateSettingDialog).viewModel
            }
            else -> {
            }
        }
    }
}
