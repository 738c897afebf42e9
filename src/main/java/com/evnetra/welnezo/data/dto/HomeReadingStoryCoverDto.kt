/*
 * Pairs a user story history id with a vertical story cover.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.StoryVerticalCoverDto

data class HomeReadingStoryCoverDto(
    val userStoryHistoryId: Int,
    val homeStoryVerticalCoverDto: StoryVerticalCoverDto,
)
