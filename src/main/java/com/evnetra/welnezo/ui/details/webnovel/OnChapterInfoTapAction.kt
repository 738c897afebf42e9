/*
 * Handles a tap on a chapter's info control: it opens a dialog for that chapter, then reports the
 * touch to an optional listener.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState

class OnChapterInfoTapAction(
    private val viewModel: WebNovelDetailsViewModel,
    private val chapter: WebNovelChapter,
) : () -> Unit {
    override fun invoke() {
        // The story id and title come from the state at tap time, not from when the action was
        // built.
        viewModel.stateStore.state.value.let { state: WebNovelDetailsState ->
            viewModel.showDialog(
                state.storyId,
                state.story.title,
                chapter.episodeId,
                chapter.chapterId,
                null,
            )
        }
        // Nothing is logged when no listener is set.
        viewModel.commonListener?.logTouchCommentButton(chapter.episodeId, chapter.chapterId)
    }
}
