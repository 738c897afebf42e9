/*
 * Carries one featured story's id, name, optional cover file, status flags and play type.
 */
package com.evnetra.welnezo.data.dto

import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

data class FeaturedStoryDto(
    val storyId: Int,
    val storyName: String,
    val coverImageFile: String?,
    val onHiatus: Boolean,
    val isFinished: Boolean,
    val playType: STORY_PLAY_TYPE,
)
