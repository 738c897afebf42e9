/*
 * Opens the comment list for the chosen comment type through the view model. When the fragment has
 * an episode tab, it also logs the button touch with story and chapter identifiers.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.usecase.entities.CommentType
import app.welnezo.ending.EndingUiState
import analytics.AnalyticsLogger

class CommentTypeAction(
    private val fragment: FinishChapterFragment,
    private val state: EndingUiState
) : Function1<CommentType?, Unit> {
    override fun invoke(type: CommentType?) {
        fragment.viewModel.navigateToComments(type)
        fragment.episodeTab?.let { sender ->
            val state2 = state as EndingUiState.Content
            AnalyticsLogger.logEvent(
                "touch_comment_button",
                Pair("story", sender.storyName),
                Pair("story_id", sender.storyId.toString()),
                Pair("chapter_id", state2.chapterId.toString()),
                Pair("chapter", sender.chapterId),
                Pair("where", "chat"),
                Pair("content_type", sender.playType.gaParam)
            )
        }
    }
}
