/*
 * Dialog fragment that shows a message with one positive button, as a centered, full-width, dimmed
 * popup with no title bar. Callers set message and onPositiveCallback before the view is created.
 * onCreateView binds the layout, and onViewCreated copies the message into it and wires the
 * button. Cancelling, touching outside and pressing back all just dismiss the dialog.
 */
package com.evnetra.welnezo.ui.comment.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.evnetra.welnezo.R
import app.ui.binding.CommentAlertDialogBinding

internal class CommentAlertDialog : AppCompatDialogFragment() {

    private var binding: CommentAlertDialogBinding? = null

    var message: CharSequence? = null

    var onPositiveCallback: ((DialogInterface) -> Unit)? = null

    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    /**
     * The no-title feature is requested here, before the fragment attaches the content view,
     * because window features cannot be requested after content is set; the transparent background
     * lets the layout draw its own shape.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BackDismissDialog(requireContext(), theme).apply {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        window?.setDimAmount(.4f)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.comment_alert_dialog, container, false)
        .also { view ->
            binding = CommentAlertDialogBinding.bind(view)
        }

    /**
     * The full-width layout is applied again once the dialog is showing, in case the window size
     * set at creation was replaced when the content was attached.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView always assigns binding before this runs, so the assertion holds.
        val binding = binding!!

        binding.firstText.text = message
        binding.secondText.setOnClickListener {
            // The dialog is dismissed first, and then the callback receives the dialog.
            dismiss()
            onPositiveCallback?.invoke(requireDialog())
        }
    }

    class BackDismissDialog(
        context: Context,
        themeResId: Int
    ) : AppCompatDialog(context, themeResId) {

        /**
         * After the default back handling, dismiss closes the fragment-managed dialog as well.
         */
        override fun onBackPressed() {
            super.onBackPressed()
            dismiss()
        }
    }
}
