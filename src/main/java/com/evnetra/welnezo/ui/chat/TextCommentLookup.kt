/*
 * A callable lookup that returns the text_comment TextView inside the wrapped
 * ChatChoiceCommentView, or null.
 */
package com.evnetra.welnezo.ui.chat

import android.widget.TextView
import com.evnetra.welnezo.R

internal class TextCommentLookup(private val view: ChatChoiceCommentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_comment)
    }
}
