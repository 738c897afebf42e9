package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * storyId is a String here, unlike the Int ids of the other DTOs.
 */
data class QuotesJson (
    val quotes: List<String>,
    val story: String,
    val storyId: String,
    val chapter: String,
    val characterName: String,
    val imageUrl: String
)
