/*
 * Immutable record of one story's details for an ending collection, with its section type. Both
 * the image URL and the ending information are nullable, so readers must handle their absence.
 */
package com.evnetra.welnezo.data.dto

import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import app.graphql.adapter2.EndingsInfoDto

data class EndingCollectionDto(
    val storyId: Int,
    val storyName: String,
    val sectionType: STORY_SECTION_TYPE,
    val isFinished: Boolean,
    val author: String,
    val imageUrl: String?,
    val hasAchievement: Boolean,
    val endingInfoDto: EndingsInfoDto?,
    val isAdultStory: Boolean
)
