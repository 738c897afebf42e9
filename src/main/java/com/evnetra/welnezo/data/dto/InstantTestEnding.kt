/*
 * Immutable value: integer endingId, three required strings and an optional imageLink.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTestEnding(
    val endingId: Int,
    val customId: String,
    val name: String,
    val description: String,
    val imageLink: String?
)
