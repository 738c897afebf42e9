/*
 * Logs the next-chapter tap when an episode tab exists, then always hands the chapter to the view
 * model to start playing.
 */
package com.evnetra.welnezo.ui.chat.ending

import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity

class PlayNextChapterAction(
    private val fragment: FinishChapterFragment,
) : (FinishChapterNextActionEntity.PlayNextChapter) -> Unit {
    override fun invoke(chapter: FinishChapterNextActionEntity.PlayNextChapter) {
        fragment.episodeTab?.logNextChapterButton(null)
        fragment.viewModel.onPlayNextEpisode(chapter)
    }
}
