/*
 * Chapter reference that carries only its name and is read through Moshi.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstantTestChapter(
    val name: String
)
