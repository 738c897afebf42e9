/*
 * Holds one story's collection data: title, author, cover, userHasCount against totalCount, and
 * two flags.
 */
package com.evnetra.welnezo.usecase.entities

data class CollectionEntity(
    val storyTitle: String,
    val author: String,
    val coverImageUrl: String,
    val totalCount: Int,
    val userHasCount: Int,
    val isFinished: Boolean,
    val isAdultStory: Boolean,
)
