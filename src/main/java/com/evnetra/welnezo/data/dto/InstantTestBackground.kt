/*
 * Background entry with a required name and an image link that may be null.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTestBackground(
    val name: String,
    val imageLink: String?
)
