/*
 * Immutable record of one web-novel chapter as read: story and chapter identity, neighbouring
 * chapters, EPUB URL, coin cost, state and analytics parameter.
 */
package com.evnetra.welnezo.usecase.entities.webnovel

import analytics.GaParam
import com.evnetra.welnezo.usecase.entities.AdEntity

/**
 * Neighbour chapters, thumbnail and ad are nullable, so each may be absent.
 */
data class WebNovelContentEntity(
    val storyName: String,
    val storyId: Int,
    val chapterId: Int,
    val title: String,
    val chapterIndex: Int,
    val previousChapter: WebNovelChapterEntity?,
    val nextChapter: WebNovelChapterEntity?,
    val epubFileUrl: String,
    val storyThumbNail: String?,
    val adEntity: AdEntity?,
    val coinUsed: Int,
    val state: WebNovelChapterEntity.State,
    val isChallengeStory: Boolean,
    val gaParam: GaParam,
) {
}
