/*
 * Handles a tapped choice id for one comment: it logs an analytics event when comment callbacks
 * exist, then reports through the view model's choiceSelectedEvent whether the id is among the
 * request's choice ids.
 */
package com.evnetra.welnezo.ui.comment.common

import analytics.AnalyticsLogger
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.usecase.entities.CommonCommentEntity
import event.Event2

class ChoiceSelectedAction(
    private val fragment: CommonCommentsFragment<*, *, *, *>,
    private val commentEntity: CommonCommentEntity.CommentEntity
) : Function1<Int, Unit> {
    override fun invoke(selectedChoiceId: Int) {
        fragment.commentCallbacks?.let {
            val chapterIndex = commentEntity.chapter.chapterIndex
            val commentId = commentEntity.ccId
            // Statistics comments log the stats key; every other comment type logs the image key.
            AnalyticsLogger.logEvent(
                key = if (commentEntity.type == CommentType.STATISTICS) {
                    "touch_scroll_to_stats_comment"
                } else {
                    "touch_scroll_to_image_comment"
                },
                "story" to it.storyName,
                "story_id" to it.storyId.toString(),
                "chapter" to chapterIndex,
                "comment_id" to commentId.toString(),
                "choice_id" to selectedChoiceId.toString()
            )
        }
        val viewModel = fragment.viewModel
        // The logging above has already run; without request info or choice ids no event is sent.
        val requestInfo = viewModel.requestInfo ?: return
        requestInfo.choiceIds?.let {
            // With choice ids [4, 7], selecting 7 emits Event2(true to 7) and selecting 9 emits
            // Event2(false to 9).
            viewModel.choiceSelectedEvent.setValue(
                requestInfo.choiceIds
                    ?.find { choiceId -> choiceId == selectedChoiceId }
                    .let { findChoiceId -> Event2((findChoiceId != null) to selectedChoiceId) }
            )
            it.indexOf(selectedChoiceId)
        }
    }
}
