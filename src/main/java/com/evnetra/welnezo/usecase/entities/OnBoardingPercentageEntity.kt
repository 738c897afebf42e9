/*
 * Links a story, chapter and content type to a percentageRange held as a BannerDto.
 */
package com.evnetra.welnezo.usecase.entities

import app.graphql.adapter2.BannerDto

data class OnBoardingPercentageEntity(
    val storyId: Int,
    val contentType: String,
    val chapterId: Int,
    val percentageRange: BannerDto
)
