/*
 * Immutable snapshot of one story's detail data: its images and texts, two action buttons, current
 * episode position, counts and feature flags. It has no behavior beyond what a data class
 * generates.
 */
package com.evnetra.welnezo.model

import org.joda.time.DateTime
import tf.ErrorMessage

/**
 * Expiry time, teaser, notice id, ended chapter, makers and premium info are nullable, so readers
 * must handle their absence. Changed values come through copy().
 */
data class StoryDetails(
    val id: Int,
    val introImageUrl: String,
    val imageUrl: String,
    val title: String,
    val editor: String,
    val status: ErrorMessage,
    val statusBackground: StatusBackground,
    val category: String,
    val age: String,
    val synopsis: String,
    val primaryBtn: DetailsAction,
    val secondaryBtn: DetailsAction,
    val currentEpisodeIndex: Int,
    val currentEpisodeId: Int,
    val expiredTime: DateTime?,
    val shareKey: String,
    val isPublished: Boolean,
    val isFinished: Boolean,
    val endingNum: Int,
    val totalCommentNum: Int,
    val teaser: String?,
    val hasAchievement: Boolean,
    val hasStoryItem: Boolean,
    val hasEndingCollection: Boolean,
    val novelStory: Boolean,
    val freeTimeLeapEvent: Boolean,
    val noticeId: Int?,
    val EndedChapterIndex: Int?,
    val EndedChapterTitle: String?,
    val makers: StoryMakers?,
    val myFavorite: Boolean,
    val premiumStory: PremiumStory?,
    val onHiatus: Boolean
)
