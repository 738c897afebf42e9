/*
 * Shows a comment count on a bordered view that stays hidden until a count arrives. setComment
 * reveals the view and writes the number. Each listener setter installs a click listener on the
 * whole view, so whichever setter runs last is the one kept.
 */
package com.evnetra.welnezo.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.app.core.views.common.CallbackClickListener
import com.evnetra.app.core.views.common.IndexedClickListener
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CommentEntry

class ChatImageCommentView: ConstraintLayout {

    constructor(ctx: Context, attrs: AttributeSet?): super(ctx, attrs, 0)
    init {
        View.inflate(context, R.layout.chat_image_comment_view, this)
        setBackgroundResource(R.drawable.shape_white_stroke_gray900a20_r14)
        // INVISIBLE rather than GONE keeps the view's layout space reserved before the first count
        // is set.
        visibility = INVISIBLE
    }

    private val textCommentCount: TextView by lazy { findViewById(R.id.text_comment_num) }

    fun setComment(count: Int) {
        visibility = VISIBLE
        textCommentCount.text = count.toString()
    }

    fun setOnCommentList(callback: (comment: CommentEntry) -> Unit) {
        setOnClickListener(CallbackClickListener(2) { callback(it as CommentEntry) })
    }

    fun setOnWriteComment(callback: () -> Unit) {
        setOnClickListener(IndexedClickListener(2, callback))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
