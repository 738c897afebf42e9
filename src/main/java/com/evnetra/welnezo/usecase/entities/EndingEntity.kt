/*
 * Immutable value pairing a story id with one ending's id and name.
 */
package com.evnetra.welnezo.usecase.entities

data class EndingEntity(
    val storyId: Int,
    val endingName: String,
    val endingId: Int
)
