/*
 * Immutable home section with a nullable key, a title and StoryEntity list.
 */
package com.evnetra.welnezo.usecase.entities

data class HomeSectionEntity(
    val key: String?,
    val title: String,
    val stories: List<StoryEntity>
)
