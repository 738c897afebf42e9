/*
 * Pairs a list of horizontal story covers with a version that may be null.
 */
package com.evnetra.welnezo.usecase.entities

data class MoreStoryCoversWithVersion(
    val version: Int?,
    val moreStoryCoverEntity: List<HorizontalStoryCoverEntity>
)
