/*
 * A Moshi model that holds optional onboarding percentage lists under the "ko" and "global" keys.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingGlobalJson(
    val ko: List<OnBoardingPercentageJson>?,
    val global: List<OnBoardingPercentageJson>?,
)
