/*
 * Shows a composable inside a Material bottom-sheet dialog fragment. onCreateDialog builds the
 * styled, title-less dialog and attaches a show listener and a dismiss listener. onCreateView
 * returns a ComposeView that calls renderContent inside MaterialTheme. renderContent draws nothing
 * while content is null. When the dialog is cancelled, onCancel calls dismiss().
 */
package com.evnetra.app.core.views.compose.component.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evnetra.app.architecture.base.compose.FragmentDismissListener
import com.evnetra.welnezo.R

class ComposeBottomSheetDialogFragment: BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * This is a plain property, not Compose state, so it must be set before the view is composed;
     * later assignments do not redraw. It is also not saved, so a fragment recreated by the system
     * starts with null and shows an empty sheet.
     */
    var content: (@Composable () -> Unit)? = null

    @Composable
    fun renderContent() {
        content?.let { it() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setOnShowListener(ComposeBottomSheetExpandListener())
            setOnDismissListener(
                FragmentDismissListener(this@ComposeBottomSheetDialogFragment, 2)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view-tree lifecycle is destroyed,
            // not when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    renderContent()
                }
            }
        }
    }

    /**
     * Cancelling, for example with back or a tap outside, goes straight to dismiss(), which closes
     * the fragment as well as the dialog.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
