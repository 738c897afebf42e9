/*
 * Plays the first chapter of a deep-link result with the deep-link flag set; an empty list plays
 * nothing.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.usecase.entities.webnovel.WebNovelChapterEntity

internal suspend fun WebNovelDetailsViewModel.openFirstDeepLinkChapter(list: List<WebNovelChapterEntity>) {
    list.firstOrNull()
        ?.let(chapterMapper::toChapter)
        ?.let { chapter ->
            playChapter(chapter, firstDeepLinkChapter = true)
        }
}
