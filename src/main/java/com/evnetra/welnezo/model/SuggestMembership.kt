/*
 * Immutable record of the story, the episode and the anonymity state behind a membership
 * suggestion.
 */
package com.evnetra.welnezo.model

data class SuggestMembership(
    val isAnonymous: Boolean,
    val storyName: String,
    val storyId: Int,
    val episodeId: Int
)
