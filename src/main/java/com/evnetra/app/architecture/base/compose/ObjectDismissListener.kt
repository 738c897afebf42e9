package com.evnetra.app.architecture.base.compose

import android.content.DialogInterface
import com.evnetra.welnezo.ui.adpass.AdPassDialog
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingDialog
import com.vungle.ads.internal.presenter.NativeAdPresenter
import dialogs.BaseFullscreenDialogFragment2

/**
 * type picks the cast of target: 1 fullscreen dialog, 3 AdPassDialog, 4 BirthDateSettingDialog; 0
 * and 2 do nothing.
 */
class ObjectDismissListener(val target: Any, val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> {
            }

            1 -> {
                (target as BaseFullscreenDialogFragment2).dismissCallback?.invoke()
            }

            2 -> {
            }
            3 -> {
                (target as AdPassDialog).viewModel.onDestroyView()
            }
            4 -> {
                // Only reads the lazily created view model
                (target as BirthDateSettingDialog).viewModel
            }
            else -> {
                // Unlisted types assume a NativeAdPresenter target; any other target throws
                // ClassCastException.
                NativeAdPresenter.b(target as NativeAdPresenter, dialog)
            }
        }
    }
}
