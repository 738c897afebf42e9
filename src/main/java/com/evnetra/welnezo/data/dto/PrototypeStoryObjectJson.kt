/*
 * Pairs an integer id with an image URL, read from JSON through Moshi.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class PrototypeStoryObjectJson (

    val id: Int,
    val imgUrl: String

)
