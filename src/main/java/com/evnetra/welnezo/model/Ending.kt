/*
 * Represents a story ending as either an unlocked entry carrying story, episode, time and share
 * details, or a locked entry with only a title and preview image; both pass their optional
 * percent, rate level and arrival rate to the base class.
 */
package com.evnetra.welnezo.model

sealed class Ending(open val showPercent: Boolean?, open val rateLevel: EndingRateLevel?, open val arrivalRate: Double?) {
    data class Unlock(
        val imageUrl: String,
        val storyName: String,
        val storyId: Int,
        val endingId: Int,
        val endingTitle: String,
        val description: String,
        val time: String,
        val episodeIndex: Int,
        val endingShareKey: String,
        val endingCount: Int = 0,
        override val showPercent: Boolean? = true,
        override val rateLevel: EndingRateLevel?,
        override val arrivalRate: Double?,
        val isChallengeStory: Boolean,
    ) : Ending(showPercent, rateLevel, arrivalRate)

    data class Lock(
        val endingTitle: String,
        val prevImageUrl: String,
        override val showPercent: Boolean? = true,
        override val rateLevel: EndingRateLevel?,
        override val arrivalRate: Double?,
    ) : Ending(showPercent, rateLevel, arrivalRate)

    /**
     * Computed once on first read, so it sees the subclass values; a null showPercent or
     * arrivalRate hides the number.
     */
    val showArrivalRateNumber by lazy {
        showPercent == true && arrivalRate != null && rateLevel != EndingRateLevel.UNKNOWN && rateLevel != EndingRateLevel.NULL
    }
}
