/*
 * Describes one story's state as immutable values: identity and images, the bottom actions,
 * current episode position, publication, completion, hiatus and pricing flags, free-pass state,
 * language options and the event parameters in gaEvent.
 */
package com.evnetra.welnezo.model.details.interactive

import app.welnezo.content.StoryLanguageOption
import com.evnetra.welnezo.model.FreePassState
import org.joda.time.DateTime

/**
 * Fields such as expiredTime, noticeId, EndedChapterIndex, EndedChapterTitle and
 * lastPreviewChapterIndex may be null, and nothing here keeps price within originalPrice or checks
 * currentEpisodeIndex against any range.
 */
data class StoryDetails(
    val id: Int,
    val storyName: String,
    val introImageUrl: String,
    val imageUrl: String,
    val bottomButton: List<ActionState>,
    val currentEpisodeIndex: Int,
    val currentEpisodeId: Int,
    val expiredTime: DateTime?,
    val isPublished: Boolean,
    val isFinished: Boolean,
    val endingNum: Int,
    val teaser: String?,
    val hasAchievement: Boolean,
    val hasStoryItem: Boolean,
    val hasEndingCollection: Boolean,
    val novelStory: Boolean,
    val freeTimeLeapEvent: Boolean,
    val noticeId: Int?,
    val EndedChapterIndex: Int?,
    val EndedChapterTitle: String?,
    val showRetry: Boolean,
    val purchasable: Boolean,
    val purchased: Boolean,
    val price: Int,
    val originalPrice: Int,
    val freePassState: FreePassState,
    val showEpisodeDim: Boolean,
    val lastPreviewChapterIndex: Int?,
    val onHiatus: Boolean,
    val isChallengeStory: Boolean,
    val gaEvent: InteractiveDetailsEventParam,
    val languageOptions: List<StoryLanguageOption>,
    val showLanguageOptionButton: Boolean,
)
