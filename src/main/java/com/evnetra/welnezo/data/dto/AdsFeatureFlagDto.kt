/*
 * Ad flags: a default switch that starts true, plus optional per-ID overrides.
 */
package com.evnetra.welnezo.data.dto

data class AdsFeatureFlagDto(
    val defaultEnabledAdPopcorn: Boolean = true,
    val adPopcornOnOff: Map<String, Boolean>? = null
)
