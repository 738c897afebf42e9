/*
 * Base bottom sheet fragment whose subclasses supply only renderContent, because dialog creation,
 * view creation, cancel and dismiss handling are all final. The dialog is a BottomSheetDialog with
 * the BottomSheetDialog style and no title, and its content is a ComposeView themed with
 * MaterialTheme. Cancel and dismiss events go to BottomSheetCancelListener and
 * BottomSheetDismissListener after the framework handlers have run.
 */
package com.evnetra.app.architecture.base.compose

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.addCallback
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.welnezo.R

abstract class BaseBottomSheetDialogFragment: BottomSheetDialogFragment() {
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        BottomSheetCancelListener(this).onCancel(dialog)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog).apply {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setOnShowListener(BottomSheetExpandListener())

        // Back presses reach this callback on the dialog's own dispatcher and cancel the dialog,
        // so they pass through onCancel rather than a plain dismiss.
        this.onBackPressedDispatcher.addCallback {
            this@apply.cancel()
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bottomSheet = ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle of the hosting view tree is
            // destroyed, not merely when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    renderContent()
                }
            }
        }
        return bottomSheet
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BottomSheetDismissListener(this).onDismiss(dialog)
    }

    @Composable
    abstract fun renderContent()
}
