/*
 * Describes an ending's images, whether the user has it, and its rate level; the name and arrival
 * rate may be null.
 */
package com.evnetra.welnezo.usecase.entities

data class DetailEndingEntity (
    val endingImageUrl: String,
    val previewImageUrl: String,
    val userHasEnding: Boolean,
    val endingName: String?,
    val rateLevel: EndingRateRangeLevel,
    val arrivalRate: Double?)
