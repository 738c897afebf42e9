/*
 * Dialog fragment that asks the user to confirm blocking a comment author, and shows the formatted
 * author name in bold inside the title. Callers assign author and onConfirm before the view is
 * created. The title and the confirm button are set up only when author is non-null. The cancel
 * button, back press and outside touch all dismiss the dialog and run the onCancel hook.
 */
package com.evnetra.welnezo.ui.comment.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.evnetra.welnezo.R
import app.ui.binding.CommentBlockPopupDialogBinding

/**
 * 사용자 차단
 */
internal class UserBlockPopupDialog : AppCompatDialogFragment() {

    private var binding: CommentBlockPopupDialogBinding? = null

    var author: Data? = null

    /**
     * Receives the author's id when the confirm button is tapped; this dialog does not dismiss
     * itself on confirm.
     */
    var onConfirm: (Int) -> Unit = {}

    private val onCancel: () -> Unit = {}


    override fun onCancel(dialog: DialogInterface) {
        dismissAndCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : AppCompatDialog(
        requireContext(),
        theme
    ) {

        override fun onBackPressed() {
            super.onBackPressed()
            dismiss()
            this@UserBlockPopupDialog.onCancel.invoke()
        }

    }.apply {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setDimAmount(0.8f)
        setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.comment_block_popup_dialog, container, false).also { view ->
        binding = CommentBlockPopupDialogBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!

        author?.let { authorItem ->
            binding.textDialogTitle.text = SpannableString(
                getString(
                    R.string.comment_popup_title_confirm_report_user,
                    getString(
                        R.string.common_screen_description_string_placeholder_with_apostro,
                        authorItem.authorName ?: ""
                    )
                )
            ).apply {
                // The same title is built again as a plain string so the name can be found in it;
                // both must use identical arguments, or the span offsets would land on the wrong
                // characters.
                val source = getString(
                    R.string.comment_popup_title_confirm_report_user,
                    getString(
                        R.string.common_screen_description_string_placeholder_with_apostro,
                        authorItem.authorName ?: ""
                    )
                )
                val nickNameText = getString(
                    R.string.common_screen_description_string_placeholder_with_apostro,
                    authorItem.authorName ?: ""
                )
                // If the formatted name starts at offset 5 and is 7 characters long, characters 5
                // through 11 are bolded; an index of -1 would make setSpan throw.
                val index = source.indexOf(nickNameText)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + nickNameText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            binding.secondButton.apply {
                text = getString(R.string.comment_popup_button_block_user)
                // With an author present, the confirm button gets its label, the r_e_d500
                // background and the onConfirm handler.
                setBackgroundColor(requireContext().getColor(R.color.r_e_d500))
                setOnClickListener {
                    this@UserBlockPopupDialog.onConfirm.invoke(authorItem.authorId)
                }
            }
        }

        // The cancel button is wired whether or not author is set.
        binding.firstButton.setOnClickListener {
            dismissAndCancel()
        }
    }

    data class Data constructor(val authorId: Int, val authorName: String)

    /**
     * Shared by the cancel button and by fragment cancellation, so both close the dialog and then
     * run the cancel hook.
     */
    private fun dismissAndCancel() {
        dismiss()
        onCancel.invoke()
    }

}
