/*
 * Collects a web novel's display, status, language, user and analytics values into one immutable
 * data class; only teaser has a default, so every other field must be passed when constructing it.
 */
package jg

import com.evnetra.welnezo.usecase.entities.StoryBundleLanguagesEntity
import com.evnetra.welnezo.usecase.entities.UserEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import analytics.GaDetailParam

/**
 * The makers map and teaser are nullable, so callers must tell an absent value apart from an empty
 * one.
 */
data class WebNovelDetailEntity(
    val id: Int,
    val title: String,
    val imageLink: String,
    val isFinished: Boolean,
    val authorName: String,
    val topic: String,
    val targetAge: String,
    val onLineDesc: String,
    val totalCommentNum: Int,
    val teaser: String? = null,
    val makers: Map<String ,List<String>>?,
    val myFavorite: Boolean,
    val onHiatus: Boolean,
    val totalChapterCount: Int,
    val isChallengeStory: Boolean,
    val storyBundleLanguages: StoryBundleLanguagesEntity,
    val isAdult: Boolean,
    val userEntity: UserEntity,
    val gaParam: GaDetailParam,
    val weekday: List<WeekDayTabEntity>
)
