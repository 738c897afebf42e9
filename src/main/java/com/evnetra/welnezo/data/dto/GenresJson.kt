/*
 * Pairs a showCount integer with a list of GenreJson entries.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenresJson(
    val showCount: Int,
    val genres: List<GenreJson>,
)
