/*
 * Keeps a comment input's character counter, upload button and controls in step with its text.
 * Only onTextChanged does work: it rewrites the counter as length/2000, enables upload only for
 * non-blank text that differs from the content of the comment being modified, and shows or hides
 * the input controls.
 */
package com.evnetra.welnezo.ui.comment.common

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.evnetra.welnezo.R

class CommentTextWatcher(
    val inputView: CommentInputView,
    val context: Context,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {
        val c = context
        val b = inputView
        if (seq.isNullOrBlank()) {
            CommentInputView.imgUploadCommentOf(b).isEnabled = false
            // Controls hide only when the text is fully empty rather than just whitespace and the
            // keyboard is not known to be shown; a null observer counts as not shown.
            if (seq.isNullOrEmpty() && b.keyboardObserver?.keyboardShown != true) b.setControlsVisible(false)
            b.textCount.setText("0/2000", TextView.BufferType.SPANNABLE)
            b.textCount.setTextColor(c.getColor(R.color.g_r_a_y600))
        } else {
            val length = seq.length
            b.textCount.setText("$length/2000", TextView.BufferType.SPANNABLE)
            // With upload still disabled, the first non-blank text shows the controls, but upload
            // stays disabled while the text equals the modified comment's original content.
            if (length > 0 && !CommentInputView.imgUploadCommentOf(b).isEnabled) {
                b.setControlsVisible(true)
                val a_ = b.modifyTarget
                if (a_?.commentEntity?.content != seq.toString()) CommentInputView.imgUploadCommentOf(b).isEnabled = true
            } else if (length > 0) {
                // With upload already enabled, typing back to the exact original content disables
                // it again.
                if (b.modifyTarget?.commentEntity?.content == seq.toString()) CommentInputView.imgUploadCommentOf(b).isEnabled = false
            } else if (length == 0) {
                if (b.keyboardObserver?.keyboardShown != true) b.setControlsVisible(false)
            }
            // At or past the limit, the digits of the count turn red and the slash and limit stay
            // gray; e.g. 2000/2000 gets red over 0 to 4 and gray over 4 to 9.
            if (length >= 2000) {
                // The cast works because the counter text was set with BufferType.SPANNABLE just
                // above.
                val text = b.textCount.text as Spannable
                val currentLengthStart = 0
                val currentLengthEnd = currentLengthStart + length.toString().length
                val totalLengthStart = currentLengthEnd
                // the slash plus the digits of the limit
                val totalLengthEnd = totalLengthStart + 2000.toString().length + 1
                text.setSpan(
                    ForegroundColorSpan(c.getColor(R.color.r_e_d500)),
                    currentLengthStart,
                    currentLengthEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                text.setSpan(
                    ForegroundColorSpan(c.getColor(R.color.g_r_a_y600)),
                    totalLengthStart,
                    totalLengthEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                // The text was replaced above, so spans from an earlier over-limit state are gone
                // and only the base color needs setting.
                b.textCount.setTextColor(c.getColor(R.color.g_r_a_y600))
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }

}
