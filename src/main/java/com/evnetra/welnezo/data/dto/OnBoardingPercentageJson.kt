package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingPercentageJson(
    val storyId: Int,
    val percentage: Int,
    val contentType: String,
    val chapterId: Int,
)
