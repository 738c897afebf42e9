/*
 * Specializes CommentActionForwarder to reply entities. It binds the forwarder to a view model of
 * replies and adds no behavior of its own.
 */
package com.evnetra.welnezo.ui.comment.reply

import com.evnetra.welnezo.ui.comment.common.CommentActionForwarder
import com.evnetra.welnezo.ui.comment.common.CommonCommentsViewModel
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity

class ReplyEventListener(
    model: CommonCommentsViewModel<CommonCommentEntity.ReplyEntity>
) : CommentActionForwarder<CommonCommentEntity.ReplyEntity>(model)
