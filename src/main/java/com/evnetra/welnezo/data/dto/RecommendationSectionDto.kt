/*
 * A titled section with an optional subtitle and a list of vertical story covers.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.StoryVerticalCoverDto

data class RecommendationSectionDto(
        val title: String,
        val subtitle: String?,
        val storyVerticalCoverDtos: List<StoryVerticalCoverDto>,
)
