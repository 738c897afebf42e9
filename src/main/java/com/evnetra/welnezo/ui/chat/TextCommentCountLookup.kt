/*
 * A callable lookup that resolves the text_comment_num TextView from a ChatChoiceCommentView on
 * each call, returning null when it is absent.
 */
package com.evnetra.welnezo.ui.chat

import android.widget.TextView
import com.evnetra.welnezo.R

internal class TextCommentCountLookup(private val view: ChatChoiceCommentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_comment_num)
    }
}
