/*
 * A callable lookup that searches the wrapped ChatChoiceCommentView for the text_more_comment
 * TextView on every invoke, returning null if it is absent.
 */
package com.evnetra.welnezo.ui.chat

import android.widget.TextView
import com.evnetra.welnezo.R

internal class TextMoreCommentLookup(private val view: ChatChoiceCommentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_more_comment)
    }
}
