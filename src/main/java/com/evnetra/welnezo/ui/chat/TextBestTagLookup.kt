/*
 * A callable lookup that returns the TextView with id text_best_tag inside the given
 * ChatChoiceCommentView, or null.
 */
package com.evnetra.welnezo.ui.chat

import android.widget.TextView
import com.evnetra.welnezo.R

internal class TextBestTagLookup(private val view: ChatChoiceCommentView) : () -> TextView? {
    override fun invoke(): TextView? {
        return view.findViewById(R.id.text_best_tag)
    }
}
