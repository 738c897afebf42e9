/*
 * When invoked, wraps the comment given at construction in Event2 and sets it on the fragment view
 * model's deleteCommentLive for its observers.
 */
package com.evnetra.welnezo.ui.comment.common

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.Event2

/**
 * 댓글 삭제 클릭 이벤트를 ViewModel에 전달
 */
internal class DeleteCommentEventAction(
    private val fragment: CommonCommentsFragment<*, *, *, *>,
    private val comment: CommonCommentEntity,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.deleteCommentLive.setValue(Event2(comment))
    }
}
