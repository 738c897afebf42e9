package com.evnetra.welnezo.data.dto

import adapter.StoryInfo2

/**
 * version may be null; the cover list is never null but may be empty.
 */
data class MoreStoryCoverWithVersionDto(
    val version: Int?,
    val storyCoverDto: List<StoryInfo2>
)
