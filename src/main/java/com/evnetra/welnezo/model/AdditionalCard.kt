/*
 * Models extra statistic cards for a story as a sealed hierarchy. Every card carries a story name,
 * a creation time and a character image link, and each of the three subclasses adds one metric.
 * The subclasses are Parcelable data classes.
 */
package com.evnetra.welnezo.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the subclasses are Parcelable. Because the class is sealed, a when over a card can cover
 * all three kinds without an else branch.
 */
sealed class AdditionalCard(
    open val storyName: String,
    open val createdAt: String,
    open val characterImageFileLink: String
) {

    @Parcelize
    data class ChoiceCount(
        override val storyName: String,
        override val createdAt: String,
        override val characterImageFileLink: String,
        val choiceCount: Int
    ) : AdditionalCard(storyName, createdAt, characterImageFileLink), Parcelable

    @Parcelize
    data class EndingCollectRate(
        override val storyName: String,
        override val createdAt: String,
        override val characterImageFileLink: String,
        val endingCollectRate: Double
    ) : AdditionalCard(storyName, createdAt, characterImageFileLink), Parcelable

    @Parcelize
    data class ArrivalRate(
        override val storyName: String,
        override val createdAt: String,
        override val characterImageFileLink: String,
        val arrivalRate: Double
    ) : AdditionalCard(storyName, createdAt, characterImageFileLink), Parcelable
}
