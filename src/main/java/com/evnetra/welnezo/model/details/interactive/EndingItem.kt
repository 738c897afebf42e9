/*
 * Sealed set of ending list entries: a preview, a full ending with ownership and arrival rate, or
 * a MoreEnding holding only a story id.
 */
package com.evnetra.welnezo.model.details.interactive

import com.evnetra.welnezo.model.EndingRateLevel

sealed class EndingItem {
    data class PreviewEnding (
        val storyId: Int,
        val previewImageUrl: String,
        val endingName: String?,
        val showPercent: Boolean,
        val rateLevel: EndingRateLevel,

        ) : EndingItem()

    data class Ending (
        val storyId: Int,
        val endingImageUrl: String,
        val previewImageUrl: String,
        val userHasEnding: Boolean,
        val endingName : String?,
        val showPercent: Boolean,
        val rateLevel: EndingRateLevel,
        val arrivalRate: Double?,
    ) : EndingItem()
    {
        /**
         * Set once at construction and left out of equals; false unless percentages show and a
         * rate exists, so showPercent true with arrivalRate null gives false.
         */
        val showArrivalRate: Boolean = showPercent && arrivalRate != null
    }

    data class MoreEnding (
        val storyId: Int,
    ) : EndingItem()
}
