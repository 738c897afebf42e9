/*
 * Hosts a Compose body in a fragment-managed dialog. onCreateDialog builds a full-screen,
 * transparent, dimmed window, and onCreateView fills it with a ComposeView that draws `content`
 * under MaterialTheme. `content` must be assigned before the view composes. Back presses and
 * cancels both end in dismissal.
 */
package com.evnetra.app.core.views.compose.component.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.evnetra.app.architecture.base.compose.ObjectDismissListener

class ComposeDialogFragment : AppCompatDialogFragment() {
    // Composable shown as the dialog's body
    var content: (@Composable () -> Unit)? = null

    @Composable
    fun ComposeUi(){
        content?.invoke()
    }

    /**
     * Window setup happens here because requestFeature must run before the fragment puts its view
     * into the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DismissOnBackDialog(requireContext(), theme).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setGravity(Gravity.CENTER)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // The full-screen window has a transparent background, so the dim is what darkens the
            // screen around the centred body.
            window?.setDimAmount(0.7F)
            window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
            // Touches outside the body never close the dialog; only back or an explicit dismiss
            // does.
            setCanceledOnTouchOutside(false)
            setOnDismissListener(ObjectDismissListener(this@ComposeDialogFragment, 2))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment view's lifecycle rather than to window detach, so the
            // composition lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    this@ComposeDialogFragment.ComposeUi()
                }
            }
        }
    }

    /**
     * A cancel dismisses the fragment itself, so the fragment leaves the manager rather than only
     * its dialog closing.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    class DismissOnBackDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
        override fun onBackPressed() {
            super.onBackPressed()
            // Runs after the default back handling, so back closes the dialog whether or not that
            // handling cancels it.
            dismiss()
        }
    }

}
