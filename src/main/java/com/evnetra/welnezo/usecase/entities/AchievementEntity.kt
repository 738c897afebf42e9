package com.evnetra.welnezo.usecase.entities

/**
 * 업적 정보
 */
data class AchievementEntity(
    val id: Int,
    val title: String,
    val imageUrl: String?,
    val description: String? = null,
    val acquired: Boolean,
    val lockTitle: String,
    val lockImageUrl: String?
)
