package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingPercentageJson(
    val storyId: Int,
    val percentage: Int,
    val contentType: String,
    val chapterId: Int,
) {
    /** The rolls 1..100 this entry takes: 1..percentage (an earlier entry wins where two overlap). */
    val percentageRange: IntRange get() = 1..percentage
}
