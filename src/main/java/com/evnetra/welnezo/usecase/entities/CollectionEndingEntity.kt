/*
 * Models a collected story ending in two shapes that share one set of eleven fields. The summary
 * form carries only those fields, and the detail form adds extra cards, two report flags and a
 * nullable user ending id. Because the base class is sealed, a `when` over it can match
 * exhaustively on the two data subclasses without an else branch.
 */
package com.evnetra.welnezo.usecase.entities

/**
 * Each subclass passes every overridden property straight into this constructor, so the base and
 * the override hold the same values. rateLevel and arrivalRate may be null, and callers must
 * handle that.
 */
sealed class CollectionEndingEntity(
    open val storyName: String,
    open val endingName: String,
    open val endingDescription: String,
    open val endingId: Int,
    open val imageUrl: String,
    open val createdAt: String,
    open val isCustom: Boolean,
    open val shareKey: String,
    open val rateLevel: EndingRateRangeLevel?,
    open val arrivalRate: Double?,
    open val endingRawName: String,
) {

    /**
     * Holds only the shared fields, so its generated equals, hashCode and copy cover exactly those
     * eleven properties.
     */
    data class SummaryEndingEntity(
        override val storyName: String,
        override val endingName: String,
        override val endingDescription: String,
        override val endingId: Int,
        override val imageUrl: String,
        override val createdAt: String,
        override val isCustom: Boolean,
        override val shareKey: String,
        override val rateLevel: EndingRateRangeLevel?,
        override val arrivalRate: Double?,
        override val endingRawName: String,
    ) : CollectionEndingEntity(
        storyName = storyName,
        endingName = endingName,
        endingDescription = endingDescription,
        endingId = endingId,
        imageUrl = imageUrl,
        createdAt = createdAt,
        isCustom = isCustom,
        shareKey = shareKey,
        rateLevel = rateLevel,
        arrivalRate = arrivalRate,
        endingRawName = endingRawName,
    )

    /**
     * The extra fields (additionalCards, which may be null, the two report flags and
     * userHasEndingId) are not visible through the base type, so code must narrow to this class to
     * read them. They also take part in the generated equals.
     */
    data class DetailEndingEntity(
        override val storyName: String,
        override val endingName: String,
        override val endingDescription: String,
        override val endingId: Int,
        override val imageUrl: String,
        override val createdAt: String,
        override val isCustom: Boolean,
        override val shareKey: String,
        override val rateLevel: EndingRateRangeLevel?,
        override val arrivalRate: Double?,
        val additionalCards: List<AdditionalCardEntity>?,
        val hasNewPlayerReport: Boolean,
        val hasPlayerReport: Boolean,
        val userHasEndingId: Int?,
        override val endingRawName: String,
    ) : CollectionEndingEntity(
        storyName = storyName,
        endingName = endingName,
        endingDescription = endingDescription,
        endingId = endingId,
        imageUrl = imageUrl,
        createdAt = createdAt,
        isCustom = isCustom,
        shareKey = shareKey,
        rateLevel = rateLevel,
        arrivalRate = arrivalRate,
        endingRawName = endingRawName,
    )
}
