/*
 * Holds display data for one story in a collection, including the total count and the count the
 * user has.
 */
package com.evnetra.welnezo.model

data class CollectionStory(
    val storyTitle: String,
    val author: String,
    val coverImageUrl: String,
    val totalCount: Int,
    val userHasCount: Int,
    val isFinished: Boolean,
    val isAdultStory: Boolean
)
