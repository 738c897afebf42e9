/*
 * Immutable value with a required name, color, displayName and main flag, plus three optional
 * strings.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTestChr(
    val name: String,
    val imageLink: String?,
    val main: Boolean,
    val color: String,
    val defaultFirstName: String?,
    val defaultLastName: String?,
    val displayName: String
)
