/*
 * Holds a userStoryHistoryId together with a StoryHorizontalCoverDto.
 */
package com.evnetra.welnezo.data.dto

import app.graphql.adapter2.StoryHorizontalCoverDto

data class StoryMoreReadingDto(
    val userStoryHistoryId: Int,
    val homeMoreStoryCover: StoryHorizontalCoverDto,
)
