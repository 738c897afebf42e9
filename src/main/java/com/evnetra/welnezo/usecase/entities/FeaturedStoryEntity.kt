/*
 * Holds one featured story's id and name, an optional cover image file, its finished and hiatus
 * flags, and its play type.
 */
package com.evnetra.welnezo.usecase.entities

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity

data class FeaturedStoryEntity(
    val storyId: Int,
    val storyName: String,
    val coverImageFile: String?,
    val isFinished: Boolean,
    val isHiatus: Boolean,
    val playTypeEntity: PlayTypeEntity
)
