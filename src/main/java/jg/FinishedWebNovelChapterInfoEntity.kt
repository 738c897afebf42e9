/*
 * Bundles the story, chapter, user and analytics values for a finished web novel chapter into one
 * immutable data class with value equality.
 */
package jg

import com.evnetra.welnezo.usecase.entities.AdEntity
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import analytics.GaParam

data class FinishedWebNovelChapterInfoEntity(
    val storyId: Int,
    val storyName: String,
    val isChallengeStory: Boolean,
    val chapterId: Int,
    val chapterIndex: Int,
    val chapterTitle: String,
    val adEntity: AdEntity?,
    val nextActionEntity: FinishChapterNextActionEntity?,
    val userId: Int,
    val gaParam: GaParam,
)
