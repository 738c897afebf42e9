/*
 * Immutable record of one story chapter, with its titles, image URLs and an update timestamp.
 */
package com.evnetra.welnezo.usecase.entities

data class ReadingEntity(
    val storyId: Int,
    val chapterId: Int,
    val storyName: String,
    val chapterIndex: Int,
    val imageUrl: String,
    val episodeTitle: String,
    val updatedAt: Long,
    val wideImageUrl: String,
)
