/*
 * Pairs a non-null list of horizontal story covers with an optional Int version.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.StoryHorizontalCoverDto

data class MoreStoryCoverWithVersionDto(
    val version: Int?,
    val storyCoverDto: List<StoryHorizontalCoverDto>
)
