/*
 * Immutable summary of one story for a collection, with a nullable image URL and two ending
 * counts.
 */
package com.evnetra.welnezo.data.dto

data class CollectionStoryDto(
    val storyId: Int,
    val name: String,
    val isFinished: Boolean,
    val author: String,
    val mainImageUrl: String?,
    val hasAchievement: Boolean,
    val endingCount: Int,
    val userHasEndingCount: Int
)
