/*
 * Links an episodeId to its storyId with titles, images and a Long updatedAt.
 */
package com.evnetra.welnezo.model

data class NovelReading(
    val episodeId: Int,
    val imageUrl: String,
    val storyName: String,
    val episodeIndex: Int,
    val storyId: Int,
    val episodeTitle: String,
    val updatedAt: Long,
    val wideImageUrl: String,
)
