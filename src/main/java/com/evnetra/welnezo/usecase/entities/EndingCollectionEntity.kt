/*
 * Immutable value describing one story's ending collection: its title, total and user-owned ending
 * counts, a finished flag, the ending summaries and a challenge-story flag.
 */
package com.evnetra.welnezo.usecase.entities

data class EndingCollectionEntity(
    val storyTitle: String,
    val totalCount: Int,
    val userHasCount: Int,
    val isFinished: Boolean,
    val list: List<CollectionEndingEntity.SummaryEndingEntity>,
    val isChallengeStory: Boolean,
)
