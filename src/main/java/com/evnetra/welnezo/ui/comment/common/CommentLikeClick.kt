/*
 * Routes a tap to the holder's events: isReply true calls onCommentReply, false calls
 * onCommentLike, each with the item and the holder's current adapterPosition.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class CommentLikeClick(private val holder : CommonCommentViewHolder<CommonCommentEntity, CommonCommentViewHolder.CommentEvents>) : (CommonCommentEntity, Boolean) -> Unit {
    override fun invoke(item: CommonCommentEntity, isReply: Boolean) {
        if(isReply) {
            holder.events.onCommentReply(item, holder.adapterPosition)
        } else {
            holder.events.onCommentLike(item, holder.adapterPosition)
        }
    }
}
