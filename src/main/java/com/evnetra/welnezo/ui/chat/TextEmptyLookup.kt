/*
 * A callable lookup that returns the text_no_comment TextView inside the wrapped
 * ChatChoiceCommentView, or null if missing.
 */
package com.evnetra.welnezo.ui.chat

import android.widget.TextView
import com.evnetra.welnezo.R

internal class TextEmptyLookup(private val view: ChatChoiceCommentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_no_comment)
    }
}
