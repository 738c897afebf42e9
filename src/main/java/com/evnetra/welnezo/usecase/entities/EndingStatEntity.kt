/*
 * Sealed ending-statistic type with two data-class variants that pass their overridden shared
 * fields up to the base constructor. Summary carries only the shared fields, while Full adds
 * story, chapter, share, image and final-ending data.
 */
package com.evnetra.welnezo.usecase.entities

import org.joda.time.DateTime

sealed class EndingStatEntity(
    open val endingId: Int,
    open var percentage: Float,
    open var endingName: String,
    open var isUserEnding: Boolean,
    open var createdAt: DateTime?,
) {
    /**
     * Only endingId is required, so Summary(3) yields percentage 0.0, an empty name, isUserEnding
     * false and a null createdAt.
     */
    data class Summary(
        override val endingId: Int,
        override var percentage: Float = 0.0f,
        override var endingName: String = "",
        override var isUserEnding: Boolean = false,
        override var createdAt: DateTime? = null,
    ) : EndingStatEntity(endingId, percentage, endingName, isUserEnding, createdAt)

    /**
     * Besides endingId, storyName, chapterIndex and chapterName must be given; every other field
     * defaults to an empty string, zero, false or null.
     */
    data class Full(
        override val endingId: Int,
        val storyName: String,
        val chapterIndex: Int,
        val chapterName: String,
        var shareKey: String = "",
        override var percentage: Float = 0.0f,
        override var endingName: String = "",
        var imageUrl: String = "",
        override var isUserEnding: Boolean = false,
        override var createdAt: DateTime? = null,
        var isFinal: Boolean = false,
    ) : EndingStatEntity(endingId, percentage, endingName, isUserEnding, createdAt)
}
