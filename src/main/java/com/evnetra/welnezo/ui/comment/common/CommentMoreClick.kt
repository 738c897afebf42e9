/*
 * Forwards a "more" tap to the holder's onCommentMore event with the item given at construction,
 * ignoring the invoke argument.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class CommentMoreClick(private val holder: CommonCommentViewHolder<CommonCommentEntity, CommonCommentViewHolder.CommentEvents>, private val item: CommonCommentEntity) : (CommonCommentEntity) -> Unit {
    override fun invoke(it: CommonCommentEntity) {
        holder.events.onCommentMore(item)
    }
}
