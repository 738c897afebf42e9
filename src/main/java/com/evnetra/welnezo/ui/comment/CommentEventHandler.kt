/*
 * Turns comment row events into CommentsViewModel calls, keeping the play type to pass along when
 * the reply list is opened.
 */
package com.evnetra.welnezo.ui.comment

import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.comment.common.CommentActionForwarder
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class CommentEventHandler(viewModel: CommentsViewModel, val playType: PlayType) : CommentActionForwarder<CommonCommentEntity.CommentEntity>(viewModel), CommentViewHolder.CommentViewHolderEvents {
    /**
     * Reached when a comment's attached image is tapped (see CommentViewHolder.renderUi), and it
     * asks for the image to be enlarged.
     */
    override fun onReplyClick(comment: CommonCommentEntity.CommentEntity) {
        (viewModel as CommentsViewModel).magnifyImage(comment)
    }

    /**
     * Reached when the reply count is tapped, and it opens this comment's replies for playType.
     */
    override fun onLikeClick(comment: CommonCommentEntity.CommentEntity) {
        (viewModel as CommentsViewModel).goToReplies(comment, playType)
    }

}
