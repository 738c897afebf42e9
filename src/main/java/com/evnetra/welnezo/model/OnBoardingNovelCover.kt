/*
 * Immutable data for one onboarding novel cover, where every field is required and non-null, with
 * equality and copy generated by the data class.
 */
package com.evnetra.welnezo.model

data class OnBoardingNovelCover(
    val id: Int,
    val introImageUrl: String,
    val imageUrl: String,
    val title: String,
    val editor: String,
    val hasBanner: Boolean,
    val bannerTitle: String,
    val isPublished: Boolean,
    val subject: String
)
