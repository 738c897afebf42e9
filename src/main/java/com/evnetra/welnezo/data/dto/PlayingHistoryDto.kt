/*
 * Records where a story was last played: story and chapter ids, chapter index, story name and
 * image, the last block and line reached, and the last-played value, plus a placeholder factory.
 */
package com.evnetra.welnezo.data.dto

// 재생중인 스토리(플레이 히스토리)
data class PlayingHistoryDto(
    val storyId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val storyName: String,
    val imageUrl: String,
    val lastPlayedBlock: String,
    val lastPlayedLine: Int,
    val lastPlayed: String
) {

    companion object {

        /**
         * Builds a placeholder with zero numbers and empty strings on each call; by data-class
         * equality, any two placeholders compare equal.
         */
        fun empty(): PlayingHistoryDto {
            return PlayingHistoryDto(
                storyId = 0,
                chapterId = 0,
                chapterIndex = 0,
                storyName = "",
                imageUrl = "",
                lastPlayedBlock = "",
                lastPlayedLine = 0,
                lastPlayed = ""
            )
        }
    }
}
