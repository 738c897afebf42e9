/*
 * A callable lookup that returns the plain View with id view_dot inside a ChatChoiceCommentView,
 * or null.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.R

internal class ViewDotLookup(private val view: ChatChoiceCommentView) : () -> View? {
    override fun invoke(): View? {
        return view.findViewById(R.id.view_dot)
    }
}
