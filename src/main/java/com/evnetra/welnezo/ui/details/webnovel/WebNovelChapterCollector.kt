/*
 * Feeds a paging collector with the chapter pages of one story, forwarding every PagingData the
 * repository emits.
 */
package com.evnetra.welnezo.ui.details.webnovel

import androidx.paging.PagingData
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend inline fun WebNovelDetailsViewModel.collectWebNovelChapters(
    collector: FlowCollector<PagingData<WebNovelChapter>>,
    request: WebNovelDetailsViewModel.ChapterRequestData
) {
    // emitAll suspends until the repository flow completes; the story id and image URL come
    // straight from the request.
    collector.emitAll(
        chaptersPagingRepository
            .loadWebNovelChapters(storyId = request.storyId, imageUrl = request.imageUrl)
    )
}
