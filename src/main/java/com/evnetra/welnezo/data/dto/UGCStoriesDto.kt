/*
 * Pairs a list of UGCStoryDto items with a version that may be null.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.UGCStoryDto

data class UGCStoriesDto(
    val version: Int?,
    val stories: List<UGCStoryDto>
)
