/*
 * Shows paged reply entities in a RecyclerView, one ReplyViewHolder per row. DIFF_CALLBACK
 * compares items. Every holder gets the same event listener.
 */
package com.evnetra.welnezo.ui.comment.reply

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.ui.comment.common.CommonCommentViewHolder
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class ReplyAdapter(
    event: ReplyEventListener
) : PagingDataAdapter<CommonCommentEntity.ReplyEntity, ReplyViewHolder>(ReplyViewHolder.DIFF_CALLBACK) {

    val listener: CommonCommentViewHolder.CommentEvents = event

    /**
     * A null item at the position is skipped, so the holder keeps what it showed before.
     */
    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        (holder as ReplyViewHolder).let { replyHolder ->
            getItem(position)?.let {
                replyHolder.renderUi(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {

        // A new RecycledViewPool is built on each call, but CREATOR ignores it.
        return ReplyViewHolder.CREATOR(parent, listener, RecyclerView.RecycledViewPool())
    }
}
