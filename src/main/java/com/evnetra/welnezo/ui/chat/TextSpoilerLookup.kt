/*
 * A callable lookup that fetches the text_comment_spoiler TextView from a ChatChoiceCommentView,
 * or null when that id is absent.
 */
package com.evnetra.welnezo.ui.chat

import android.widget.TextView
import com.evnetra.welnezo.R

internal class TextSpoilerLookup(private val view: ChatChoiceCommentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_comment_spoiler)
    }
}
