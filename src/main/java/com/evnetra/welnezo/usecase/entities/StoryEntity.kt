/*
 * Holds one story's catalog and display data as an immutable value, with dates as Joda DateTime
 * and the section kind typed by the GraphQL enum.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import org.joda.time.DateTime

/**
 * As a data class, instances with equal fields compare equal; only the five nullable fields may be
 * null.
 */
data class StoryEntity(
    val id: Int,
    val title: String,
    val coverText: String,
    val authorName: String,
    val imageUrl: String,
    val introImageUrl: String,
    val previewImageUrl: String,
    val wideImageUrl: String?,
    val topic: String,
    val targetAge: String,
    val publishedAt: DateTime?,
    val description: String,
    val sectionType: STORY_SECTION_TYPE,
    val novelStory: Boolean,
    val isFinished: Boolean,
    val shortDesc: String,
    val monthText: String,
    val month: Int,
    val isDummy: Boolean,
    val teaserUrl: String?,
    val lastPlayedAt: DateTime?,
    val ipSourcingIconUrl: String?,
    val isMWS: Boolean
)
