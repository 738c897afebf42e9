/*
 * Defines the data for a novel's cover card as a sealed class with two Parcelable variants,
 * OnStage and Monthly. Each variant overrides all fourteen shared fields and passes them on to the
 * parent constructor in the parent's order. Each variant also adds fields of its own. Because the
 * class is sealed, a `when` over a NovelCover can list both variants without an else branch. Only
 * the variants are Parcelable, not NovelCover itself, so a value has to be a concrete variant
 * before it can go into a Bundle.
 */
package com.evnetra.welnezo.model

import android.os.Parcelable
import com.evnetra.welnezo.navigation.DetailSection
import kotlinx.parcelize.Parcelize

/**
 * 소설 커버 공통 필드
 */
sealed class NovelCover(
    open val id: Int,                       // 소설 id
    open val imageUrl: String,              // 이미지 URL
    open val title: String,                 // 제목
    open val subtitle: String,
    open val shortDesc: String,
    open val hasBanner: Boolean,            // 배너 여부
    open val bannerTitle: String,           // 배너 label
    open val isPublished: Boolean,          // 게시 여부
    open val novelStory: Boolean,
    open val showFinished: Boolean,         // 완결 여부
    open val subject: String,
    open val monthText: String?,
    open val section: String,
    open val isMWS: Boolean,
) {

    @Parcelize
    data class OnStage(
        override val id: Int,
        override val imageUrl: String,
        override val title: String,
        override val subtitle: String,
        override val shortDesc: String,
        override val hasBanner: Boolean,
        override val bannerTitle: String,
        override val isPublished: Boolean,
        override val novelStory: Boolean,
        override val showFinished: Boolean,
        override val subject: String,
        override val monthText: String?,
        override val section: String,
        override val isMWS: Boolean,
        val editor: String,
        val showStroke: Boolean = false,
    ) : NovelCover(
        id, imageUrl, title, subtitle, shortDesc, hasBanner, bannerTitle, isPublished, novelStory, showFinished, subject, monthText, section, isMWS
    ), Parcelable

    /** 월연재 */
    @Parcelize
    data class Monthly(
        override val id: Int,
        override val imageUrl: String,
        override val title: String,
        override val subtitle: String,
        override val shortDesc: String,
        override val hasBanner: Boolean,
        override val bannerTitle: String,
        override val isPublished: Boolean,
        override val novelStory: Boolean,
        override val showFinished: Boolean,
        override val subject: String,
        override val monthText: String?,
        override val section: String = DetailSection.MONTHLY.getValue(), // 월연재
        override val isMWS: Boolean,
        val isComingSoon: Boolean,           // Coming Soon 여부
    ) : NovelCover(
        id, imageUrl, title, subtitle, shortDesc, hasBanner, bannerTitle, isPublished, novelStory, showFinished, subject, monthText, section, isMWS
    ), Parcelable
}
