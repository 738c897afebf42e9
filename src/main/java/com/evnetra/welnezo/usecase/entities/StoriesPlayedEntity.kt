/*
 * Immutable record of a story's id and name plus a waiting-free flag.
 */
package com.evnetra.welnezo.usecase.entities

data class StoriesPlayedEntity(
    val storyId: Int,
    val storyName: String,
    val isWaitingFree: Boolean,
)
