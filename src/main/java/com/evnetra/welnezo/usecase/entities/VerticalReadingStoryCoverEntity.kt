/*
 * Pairs a vertical story cover with an integer reading id.
 */
package com.evnetra.welnezo.usecase.entities

data class VerticalReadingStoryCoverEntity(val storyEntity: VerticalStoryCoverEntity, val readingId: Int)
