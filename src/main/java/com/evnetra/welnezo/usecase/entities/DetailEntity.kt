/*
 * Holds one immutable record of a story's detail data: links, Joda DateTime times, author and name
 * fields, feature flags, endings, makers and an analytics parameter. As a data class it gets
 * equals, hashCode, toString and copy from its constructor values, so changing a field means
 * calling copy with named arguments.
 */
package com.evnetra.welnezo.usecase.entities

import analytics.GaDetailParam
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import org.joda.time.DateTime

/**
 * Only publishedAt, willPublishAt, otherNames, expiredTime, teaser, noticeId, makers and
 * storyGameInfo accept null; every other field must be given a value.
 */
data class DetailEntity(
    val id: Int,
    val title: String,
    val introImageLink: String,
    val imageLink: String,
    val previewImageLink: String,
    val isFinished: Boolean,
    val publishedAt: DateTime?,
    val willPublishAt: DateTime?,
    val authorName: String,
    val topic: String,
    val targetAge: String,
    val onLineDesc: String,
    val currentPlayingChapterId: Int,
    val currentPlayingChapterIndex: Int,
    val firstName: String,
    val lastName: String,
    val otherNames: List<OtherNameEntity>?,
    val isSubscribed: Boolean,
    val expiredTime: DateTime?,
    val mainProperties: List<PropertyEntity>,
    val endingNum: Int,
    val detailEndings: List<DetailEndingEntity>,
    val previewEndings: List<PreviewEndingEntity>,
    val totalCommentNum: Int,
    val teaser: String?,
    val hasAchievement: Boolean,
    val hasActiveStoryItem: Boolean,
    val hasEndingCollection: Boolean,
    val novelStory: Boolean,
    val isTimeLeapFree: Boolean,
    val noticeId: Int?,
    val makers: Map<String, List<String>>?,
    val myFavorite: Boolean,
    val freePass: FreePassEntity,
    val onHiatus: Boolean,
    val isChallengeStory: Boolean,
    val isOriginal: Boolean,
    val weekday: List<WeekDayTabEntity>,
    val isNew: Boolean,
    val isUp: Boolean,
    val storyBundleLanguages: StoryBundleLanguagesEntity,
    val gaParam: GaDetailParam,
    val isAdult: Boolean,
    val storyGameInfo: DetailStoryGameInfoEntity?,
) {
    /**
     * As const vals, these two values are inlined wherever they are used and are read as
     * DetailEntity.NO_PLAYED and DetailEntity.NOT_EXIST.
     */
    companion object {
        const val NO_PLAYED = -1
        const val NOT_EXIST = -2
    }
}
