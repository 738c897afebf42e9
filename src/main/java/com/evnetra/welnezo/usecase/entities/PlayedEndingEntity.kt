/*
 * Ties one ending detail to a story id and a user id.
 */
package com.evnetra.welnezo.usecase.entities

data class PlayedEndingEntity(
    val storyId: Int,
    val ending: CollectionEndingEntity.DetailEndingEntity,
    val userId: Int
)
