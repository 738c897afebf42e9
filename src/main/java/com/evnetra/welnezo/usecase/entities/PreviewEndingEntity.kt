/*
 * Carries an ending preview: image URL, optional ending name and rate-range level.
 */
package com.evnetra.welnezo.usecase.entities

data class PreviewEndingEntity(
    val previewImageUrl: String,
    val endingName: String?,
    val rateLevel: EndingRateRangeLevel
)
