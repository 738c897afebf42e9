/*
 * Bundles one web novel chapter with its neighbouring chapters, the epub link, story details,
 * chapter options, coins used, and section and play types.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.ChapterOptionDto
import app.graphql.adapter2.WebNovelChapterDto
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE

/**
 * Only the current chapter is required; neighbours, thumbnail, options, bundle and genre may be
 * null.
 */
data class WebNovelContentDto(
    val currentChapter: WebNovelChapterDto,
    val previousChapter: WebNovelChapterDto?,
    val nextChapter: WebNovelChapterDto?,
    val epubFileUrl: String,
    val storyThumbNail: String?,
    val storyName: String,
    val chapterOptionDto: ChapterOptionDto?,
    val coinUsed: Int,
    val sectionType: STORY_SECTION_TYPE,
    val bundleId: Int?,
    val genreId: String?,
    val playType: STORY_PLAY_TYPE,
)
