/*
 * Requests a notification for the next chapter's story through the view model, then logs the
 * notification button tap when an episode tab exists.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

class SetPushNextChapterAction(
    private val fragment: FinishChapterFragment,
) : (FinishChapterNextActionEntity.SetPushNextChapter) -> Unit {
    override fun invoke(chapter: FinishChapterNextActionEntity.SetPushNextChapter) {
        fragment.viewModel.requestNotificationStory(chapter.storyId)
        fragment.episodeTab?.logNotificationButton()
    }
}
