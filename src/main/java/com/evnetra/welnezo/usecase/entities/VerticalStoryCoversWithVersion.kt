/*
 * Pairs a list of story covers with a version number that may be null.
 */
package com.evnetra.welnezo.usecase.entities

data class VerticalStoryCoversWithVersion(
    val version: Int?,
    val verticalStoryCoverEntity: List<VerticalStoryCoverEntity>
)
