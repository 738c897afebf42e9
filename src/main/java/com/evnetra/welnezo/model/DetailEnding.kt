/*
 * Sealed hierarchy of ending entries for a story; each case overrides the shared storyId, so a
 * when over DetailEnding must handle all three cases.
 */
package com.evnetra.welnezo.model

sealed class DetailEnding(open val storyId: Int) {
    data class Ending(
        override val storyId: Int,
        val endingImageUrl: String,
        val previewImageUrl: String,
        val userHasEnding: Boolean,
        val endingName: String?,
        val showPercent: Boolean,
        val rateLevel: EndingRateLevel,
        val arrivalRate: Double?,
    ): DetailEnding(storyId)
    /**
     * Omits the ending image, the userHasEnding flag and the arrival rate that Ending carries.
     */
    data class PreviewEnding(
        override val storyId: Int,
        val previewImageUrl: String,
        val endingName: String?,
        val showPercent: Boolean,
        val rateLevel: EndingRateLevel,
    ): DetailEnding(storyId)
    data class MoreEnding(
        override val storyId: Int,
    ): DetailEnding(storyId)
}
