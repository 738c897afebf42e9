/*
 * Feature flags read from JSON by a Moshi-generated adapter, where a missing key takes its
 * default.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * Two flags default on; both adult flags default off.
 */
@JsonClass(generateAdapter = true)
data class FeatureFlagDto(
    val interactiveContestFirst: Boolean = true,
    val enabledAdPopcorn: Boolean = true,
    val enableAdultStory: Boolean = false,
    val enableAdultNovelStory: Boolean = false,
)
