/*
 * Pairs a horizontal story cover with an integer reading identifier.
 */
package com.evnetra.welnezo.usecase.entities

data class HorizontalReadingStoryCoverEntity(
    val storyEntity: HorizontalStoryCoverEntity,
    val readingId: Int
)
