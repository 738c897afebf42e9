/*
 * Holds a story's names and two optional image links, and asks Moshi to generate its JSON adapter.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTestStory(
    val name: String,
    val defaultFirstName: String,
    val defaultLastName: String,
    val firstName: String,
    val lastName: String,
    val mainImageLink: String?,
    val mainCharacterImageLink: String?
)
