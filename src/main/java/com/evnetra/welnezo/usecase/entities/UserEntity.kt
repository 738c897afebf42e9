/*
 * Immutable model of a user's account, profile, coins, push settings, locale and ad-skip state. It
 * comes with one extension check for whether the birth-date token is missing. Nested types hold
 * the optional statistics, per-category push timestamps, ad-skip expiry and locale.
 */
package com.evnetra.welnezo.usecase.entities

import org.joda.time.DateTime

/**
 * True only for non-anonymous users whose token is null, empty or whitespace; for example,
 * isAnonymous=false with token " " gives true, while any anonymous user gives false.
 */
fun UserEntity.hasNotBirthDate(): Boolean =
    isAnonymous.not() && birthDateToken.isNullOrBlank()

data class UserEntity(
    val createdAt: DateTime?,
    val updatedAt: DateTime?,
    val email: String,
    val userId: Int,
    val name: String,
    val verifiedAt: DateTime?,
    val isPushInfoRequired: Boolean,
    val currentCoin: Int,
    val isAnonymous: Boolean,
    val sso: List<String>,
    val isPremium: Boolean,
    val isTester: Boolean,
    val birthDateToken: String?,
    val isAuthor: Boolean,
    val activatedSkipAdsEntity: ActivatedSkipAdsEntity?,
    val authorName: String?,
    val stat: Stat?,
    val locale: Locale?,
    val pushEntity: PushEntity,
    val isCertifiedAdult: Boolean,
    val needReAgreementTerms: NeedAcceptTermsEntity?,
) {

    // A user without a locale is treated as being in Korea.
    val isCountryKorean by lazy {
        (locale?.countryCode ?: java.util.Locale.KOREA.country) == java.util.Locale.KOREA.country
    }

    data class Stat(
        val storyCnt: Int,
        val chapterCnt: Int,
        val viewCnt: Int,
        val likeCnt: Int,
        val commentCnt: Int,
    )

    // Each push category is a nullable timestamp, and osPushEnabled is a nullable Boolean, so null
    // is a third state alongside true and false.
    data class PushEntity(
        val pushEnabledAt        : DateTime?,
        val nightPushEnabledAt   : DateTime?,
        val marketingPushEnabledAt  : DateTime?,
        val likeStoryPushEnabledAt  : DateTime?,
        val nestedCommentPushEnabledAt: DateTime?,
        val commentLikePushEnabledAt: DateTime?,
        val eventPushEnabledAt   : DateTime?,
        val authorUpdatePushEnabledAt: DateTime?,
        val osPushEnabled: Boolean?
    )

    // willExpiredAt is never null, and expired is stored as its own field rather than derived from
    // it.
    data class ActivatedSkipAdsEntity(
        val expired: Boolean,
        val willExpiredAt: DateTime,
    )

    data class Locale(
        val languageCode: String,
        val countryCode: String,
        val display: String,
    )
}
