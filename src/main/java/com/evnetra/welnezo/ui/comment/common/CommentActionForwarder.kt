/*
 * Routes comment view-holder events to a CommonCommentsViewModel: tapping a comment calls
 * updateCommentSelection with false, the more control calls it with true, and likes and replies
 * pass the comment and optional position to onLike and onCancelLike.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

open class CommentActionForwarder<T: CommonCommentEntity>(
    val viewModel: CommonCommentsViewModel<T>
): CommonCommentViewHolder.CommentEvents {
    override fun onCommentAction(commentEntity: CommonCommentEntity) {
        viewModel.updateCommentSelection(commentEntity, false)
    }

    override fun onCommentLike(commentEntity: CommonCommentEntity, position: Int?) {
        viewModel.onLike(commentEntity, position)
    }

    override fun onCommentReply(commentEntity: CommonCommentEntity, position: Int?) {
        viewModel.onCancelLike(commentEntity, position)
    }

    override fun onCommentMore(commentEntity: CommonCommentEntity) {
        viewModel.updateCommentSelection(commentEntity, true)
    }
}
