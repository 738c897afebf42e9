/*
 * Gathers the data for a finished chapter: the story and chapter identity, an optional final
 * ending, ending stat summaries, an optional ad, the next action, the user id and analytics
 * parameters.
 */
package com.evnetra.welnezo.usecase.entities

import analytics.GaParam

/**
 * Only finalEndingEntity and adEntity may be null, and the other fields have no defaults, so every
 * caller must supply them.
 */
data class FinishedChapterInfoEntity(
    val storyId: Int,
    val storyName: String,
    val isChallengeStory: Boolean,
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterTitle: String,
    val finalEndingEntity: CollectionEndingEntity.DetailEndingEntity?,
    val endingStatEntities: List<EndingStatEntity.Summary>,
    val adEntity: AdEntity?,
    val nextActionEntity: FinishChapterNextActionEntity,
    val userId: Int,
    val gaParam: GaParam
)
