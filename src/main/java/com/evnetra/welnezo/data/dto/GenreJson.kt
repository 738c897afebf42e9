/*
 * Carries one genre's title, its key and the ids of its stories.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenreJson(
    val title: String,
    val key: String,
    val storyIds: List<Int>,
)
