/*
 * Holds a reader's place in a story: episode, images and update time.
 */
package com.evnetra.welnezo.data.dto

data class StoryReadingDto(
    val storyId: Int,
    val episodeId: Int,
    val storyName: String,
    val episodeIndex: Int,
    val imageUrl: String,
    val episodeTitle: String,
    val updatedAt: Long,
    val wideImageUrl: String,
) {
    companion object {
        /**
         * Zeros and empty strings for every field.
         */
        fun empty() = StoryReadingDto(0, 0, "", 0, "", "", 0, "")
    }
}
