/*
 * A no-argument function object that finds the ConstraintLayout child of a ChatChoiceCommentView
 * by id; findViewById returns null when no view has that id.
 */
package com.evnetra.welnezo.ui.chat

import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R

internal class LayoutWriteCommentLookup(private val view: ChatChoiceCommentView) :
    () -> ConstraintLayout? {
    override fun invoke(): ConstraintLayout? {
        return view.findViewById(R.id.layout_write_comment)
    }
}
