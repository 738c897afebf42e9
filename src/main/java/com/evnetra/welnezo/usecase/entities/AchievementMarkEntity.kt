package com.evnetra.welnezo.usecase.entities

/**
 * 업적 정보
 */
data class AchievementMarkEntity(
    val achievementId: Int,
    val storyId: Int,
    val read: Boolean
)
