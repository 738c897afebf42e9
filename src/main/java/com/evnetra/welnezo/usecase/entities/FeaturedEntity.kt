package com.evnetra.welnezo.usecase.entities

/**
 * 추천 스토리 목록 정보
 */
 data class FeaturedEntity(
    val storyId: Int?,
    val imageUrl: String?,
)
