/*
 * Holds an earlier ending's required name and optional numeric id.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTestPreviousEnding(
    val id: Int?,
    val name: String,
)
