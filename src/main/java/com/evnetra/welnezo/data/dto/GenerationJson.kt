/*
 * Carries one generation: its number, its title and its list of story ids.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerationJson(
    val generation: Int,
    val title: String,
    val storyIds: List<Int>,
)
