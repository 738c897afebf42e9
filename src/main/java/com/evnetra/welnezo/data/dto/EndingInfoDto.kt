/*
 * Groups the fields of one ending, with its creation time as a Joda-Time DateTime.
 */
package com.evnetra.welnezo.data.dto

import org.joda.time.DateTime

data class EndingInfoDto(
    val hasEnding: Boolean,
    val endingId: String,
    val endingName: String,
    val endingImageUrl: String,
    val isFinalEnding: Boolean,
    val createdAt: DateTime
)
