package com.evnetra.welnezo.usecase.entities

/**
 * 업적 상세 정보
 *
 * @param achievementCount 업적 개수
 * @param achievementNumberAll 업적화면에 표시될 업적 전체 개수
 */
data class AchievementsEntity(
    val achievements: List<AchievementEntity>,
    val achievementCount: Int,
    val achievementNumberAll: Int,
)
