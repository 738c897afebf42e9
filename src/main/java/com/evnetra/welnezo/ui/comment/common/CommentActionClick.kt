/*
 * Forwards a comment action tap to the holder's onCommentAction event, passing the item given at
 * construction and ignoring the invoke argument.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class CommentActionClick(private val holder: CommonCommentViewHolder<CommonCommentEntity, CommonCommentViewHolder.CommentEvents>, private val item: CommonCommentEntity) : (CommonCommentEntity) -> Unit {
    override fun invoke(it: CommonCommentEntity) {
        holder.events.onCommentAction(item)
    }
}
