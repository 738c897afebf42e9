/*
 * Pairs vertical story covers with a version number that may be null.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.StoryVerticalCoverDto

data class VerticalStoryCoverWithVersionDto(
    val version: Int?,
    val storyCoverDto: List<StoryVerticalCoverDto>
)
