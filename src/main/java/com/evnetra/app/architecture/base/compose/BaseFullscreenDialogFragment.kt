/*
 * Base full-screen dialog fragment: onCreate applies the no-title FullScreenDialog style,
 * onCreateDialog builds a ComponentDialog from the resulting theme, and createComposeView supplies
 * the content. initViewModel and then initView run after the view is created, and the view model's
 * onDestroyView runs when the view is destroyed. Back press cancels the dialog, and onCancel turns
 * that cancel into dismiss().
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
import com.evnetra.welnezo.R
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment

abstract class BaseFullscreenDialogFragment<VM: BaseViewModel> : DialogFragment() {
    abstract val viewModel: VM
    abstract fun initViewModel()

    abstract fun initView()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog reads theme. Because onCreate is final, every
        // subclass gets this style.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ComponentDialog(requireContext(), theme).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setDimAmount(0.7f)
            window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            setCanceledOnTouchOutside(false)
            // Dismissal of the dialog is reported to ObjectDismissListener, with this fragment as
            // the target and type 0.
            setOnDismissListener(ObjectDismissListener(this@BaseFullscreenDialogFragment, 0))
            onBackPressedDispatcher.addCallback {
                this@apply.cancel()
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }

    /**
     * Unlike onCreate and onDismiss, this method and onViewCreated stay open, so subclasses can
     * change how cancel is handled.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroyView()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    abstract fun createComposeView(): ComposeView
}
