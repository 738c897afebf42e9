/*
 * Wraps a list of per-story collection records, each pairing the story's totalCount with the
 * user's userHasCount, plus its name, cover URL and finished flag.
 */
package com.evnetra.welnezo.usecase.entities

data class CollectionStoriesEntity(val list: List<Info>) {
    data class Info(
        val storyId: Int,
        val storyName: String,
        val totalCount: Int,
        val userHasCount: Int,
        val storyCoverUrl: String,
        val isFinished: Boolean
    )
}
