/*
 * Base centered dialog fragment that builds its own ComponentDialog from the fragment theme and
 * fills it with createComposeView. After the view is created it calls initViewModel and then
 * initView, and when the view is destroyed it calls the view model's onDestroyView. Cancelling is
 * turned into dismiss(), and dismissal is reported through dismissListener.
 */
package com.evnetra.app.architecture.base.compose

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import ui.base.BaseViewModel
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<VM : BaseViewModel>: DialogFragment() {
    abstract val viewModel: VM

    /**
     * Callers set this listener. It is invoked from onDismiss and also, through
     * FragmentDismissListener with type 0, from the dialog's own dismiss listener.
     */
    var dismissListener: (() -> Unit)? = null

    abstract fun initView()
    abstract fun initViewModel()
    final override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireContext(), theme).apply {
            // Window features must be requested before content is added, so this call comes first
            // in the setup.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setDimAmount(0.7f)
            window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Taps outside the dialog are ignored, and back press is handled by the callback
            // below, which dismisses the dialog instead of cancelling it.
            setCanceledOnTouchOutside(false)
            setOnDismissListener(FragmentDismissListener(this@BaseDialogFragment, 0))
            onBackPressedDispatcher.addCallback {
                this@apply.dismiss()
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
    }

    abstract fun createComposeView(): ComposeView
}
