/*
 * Immutable generation number with a title and its list of story ids.
 */
package com.evnetra.welnezo.usecase.entities

data class GenerationEntity(
    val generation: Int,
    val title: String,
    val storyIds: List<Int>
)
