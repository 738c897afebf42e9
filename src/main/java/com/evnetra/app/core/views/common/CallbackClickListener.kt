/*
 * Turns a View click into a call of a one-argument callback with a value chosen by type.
 */
package com.evnetra.app.core.views.common

import android.view.View
import com.evnetra.welnezo.model.CommentEntry

class CallbackClickListener(
    val type: Int,
    val callback: (Any) -> Unit
) : View.OnClickListener {

    companion object {
        private const val DEFAULT_TYPE = 0
        private const val DEFAULT_INT = 1
    }

    override fun onClick(v: View?) {
        // Type 0 passes DefaultShareGroupSmall.Type.LINK; type 1 and every other type pass
        // CommentEntry.CARD.
        when (type) {
            DEFAULT_TYPE -> callback.invoke(DefaultShareGroupSmall.Type.LINK)
            DEFAULT_INT -> callback.invoke(CommentEntry.CARD)
            else -> callback.invoke(CommentEntry.CARD)
        }
    }
}
