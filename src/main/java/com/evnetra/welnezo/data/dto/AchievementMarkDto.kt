/*
 * Links an achievement, a user and a story with a read flag and an updatedAt value.
 */
package com.evnetra.welnezo.data.dto

data class AchievementMarkDto(
    val achievementId: Int,
    val userId: Int,
    val storyId: Int,
    val read: Boolean,
    val updatedAt: Long
)
