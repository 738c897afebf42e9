/*
 * Models a user's profile: identity, coin balance, premium, author and adult flags, linked SSO
 * providers, locale and push settings, each in its own nested type. Two lazy flags compare the
 * locale codes with Korea's. A Flow extension passes on a user only when its id, adult
 * certification or anonymous status differs from the last recorded one, and it never emits the
 * first user.
 */
package com.evnetra.welnezo.model

import org.joda.time.DateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class User(
        val createdAt: DateTime?,
        val updatedAt: DateTime?,
        val email: String,
        val userId: Int,
        val name: String,
        val verifiedAt: DateTime?,
        val isPushInfoRequired: Boolean,
        val currentCoin: Int,
        val isAnonymous: Boolean,
        val sso: List<SSO>,
        val isPremium: Boolean,
        val isTester: Boolean,
        val birthDate: String?,
        val isAuthor: Boolean,
        val activatedSkipAds: ActivatedSkipAds?,
        val authorName: String?,
        val authorStat: AuthorStat?,
        val locale: Locale,
        val push: Push,
        val isCertifiedAdult : Boolean
) {
    /**
     * This is computed once per instance and compares only the language code, so a user with
     * language ko counts whatever the country.
     */
    val isLanguageKorean by lazy { locale.languageCode == java.util.Locale.KOREA.language }
    val isCountryKorean by lazy { locale.countryCode == java.util.Locale.KOREA.country }

    data class AuthorStat(
        val storyCnt: Int,
        val chapterCnt: Int,
        val viewCnt: Int,
        val likeCnt: Int,
        val commentCnt: Int
    )

    data class ActivatedSkipAds(
            val willExpireAt: DateTime,
            val expired: Boolean
    )

    data class Locale(
            val languageCode: String,
            val countryCode: String,
            val languageDisplay: String
    ) {
        /**
         * This builds a platform locale from both codes and drops languageDisplay.
         */
        fun asJavaLocale() = java.util.Locale(languageCode, countryCode)
    }

    data class Push(
            val systemEnabled: Boolean?,
            val nightPushEnabled: Boolean,
            val marketingPushEnabled: Boolean,
            val pushDetail: PushDetail
    ) {
        // True when at least one push category in the detail is enabled
        val pushEnabled = pushDetail.let {
            // This ignores systemEnabled, nightPushEnabled and marketingPushEnabled, and it is
            // evaluated once at construction.
            it.likeStoryPushEnabled || it.nestedCommentPushEnabled || it.commentLikePushEnabled || it.eventPushEnabled || it.authorUpdatePushEnabled
        }

        enum class Category {
            STORY,
            COMMENT,
            ETC
        }

        data class PushDetail(
            val likeStoryPushEnabled: Boolean,
            val nestedCommentPushEnabled: Boolean,
            val commentLikePushEnabled: Boolean,
            val eventPushEnabled: Boolean,
            val authorUpdatePushEnabled: Boolean
        )
    }

    enum class SSO {
        FACEBOOK, KAKAO, GOOGLE
    }
}

/**
 * The last-seen state lives inside the flow block, so each collector tracks its own. Example:
 * users with ids 1, 1, 2 emit only the id-2 user, because id 1 sets the baseline and the repeat
 * matches it.
 */
fun Flow<User>.distinctUntilRefreshDataChanged(): Flow<User> = flow {
    var lastEmittedId: Int? = null
    var lastCertificatedAdultFlag: Boolean? = null
    var lastAnonymous: Boolean? = null

    collect { userInfoEntity: User ->
        val idChanged = lastEmittedId != userInfoEntity.userId
        val certifiedAdultChanged = lastCertificatedAdultFlag != userInfoEntity.isCertifiedAdult
        val anonymousChanged = lastAnonymous != userInfoEntity.isAnonymous

        // For the first user, all three checks are true because the last values start as null.
        if (idChanged || certifiedAdultChanged || anonymousChanged) {
            // The first user only records the last values and is not emitted
            if (lastEmittedId != null && lastCertificatedAdultFlag != null && lastAnonymous != null) {
                emit(userInfoEntity)
            }
            // The baseline moves only on a change, so a user whose other fields differ but whose
            // three tracked values match is dropped.
            lastEmittedId = userInfoEntity.userId
            lastCertificatedAdultFlag = userInfoEntity.isCertifiedAdult
            lastAnonymous = userInfoEntity.isAnonymous
        }
    }
}
