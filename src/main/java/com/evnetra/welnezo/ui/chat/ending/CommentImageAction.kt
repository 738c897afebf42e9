/*
 * Posts a tapped comment to the fragment's view model as an Event, for comments that carry an
 * image.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.Event

class CommentImageAction(
    private val fragment: FinishChapterFragment
) : Function1<CommonCommentEntity.CommentEntity, Unit> {
    override fun invoke(entity: CommonCommentEntity.CommentEntity) {
        val viewModel = fragment.viewModel

        // Nothing is emitted when imageUrl is null.
        if (entity.imageUrl != null) {
            viewModel.mutableComments.setValue(Event(entity))
        }
    }

}
