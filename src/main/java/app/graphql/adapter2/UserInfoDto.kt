/*
 * Immutable user account data: identity and status flags, Joda DateTime timestamps, and one
 * nullable timestamp per push notification category. It also carries the coin balance,
 * certification state, SSO logins and optional nested groups for ad skipping, authored-story
 * statistics, language and pending terms. The data classes give equality and copy, and no logic
 * lives here.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.SSO_PROVIDER
import org.joda.time.DateTime

data class UserInfoDto(
    val email: String,
    val userId: Int,
    val name: String?,
    val authorName: String?,
    val isAnonymous: Boolean,
    val isPremium: Boolean,
    val isTester: Boolean,
    val createdAt: DateTime,
    val updatedAt: DateTime,
    val verifiedAt: DateTime?,

    val pushEnabledAt: DateTime?,
    val isPushInfoRequired: Boolean,
    val nightPushEnabledAt: DateTime?,
    val marketingPushEnabledAt: DateTime?,
    val likeStoryPushEnabledAt: DateTime?,
    val nestedCommentPushEnabledAt: DateTime?,
    val commentLikePushEnabledAt: DateTime?,
    val eventPushEnabledAt: DateTime?,
    val authorUpdatePushEnabledAt: DateTime?,

    val currentCoin: Int,
    val birthDateToken: String?,
    val osPushEnabled: Boolean?,
    val privilege: Int,
    val countryCode: String,
    val certificatedAt: DateTime?,
    val isExpiredCertification: Boolean?,
    val ssoLogins: List<SsoLogin>,

    val activatedSkipAds: ActivatedSkipAds?,
    val myStory: MyStory?,
    val systemLanguage: SystemLanguage?,
    val newTermsToAcceptV2: NewTermsToAcceptV2?,
) {
    /**
     * Each login records only its provider enum, and ssoLogins itself is a non-null list that may
     * be empty.
     */
    data class SsoLogin(val ssoProvider: SSO_PROVIDER)

    data class ActivatedSkipAds(
        val willExpireAt: DateTime,
        val expired: Boolean,
    )

    data class SystemLanguage(
        val code: String,
        val display: String,
    )

    /**
     * Stat is declared beside MyStory rather than inside it, so code names it UserInfoDto.Stat.
     */
    data class MyStory(val stat: Stat)
    data class Stat(
        val numStory: Int,
        val numChapter: Int,
        val numViews: Int,
        val numLikes: Int,
        val numComment: Int,
    )

    /**
     * Only tOS is required. TOS, CollectionAndUseOfPrivacy and PP have identical fields but are
     * distinct types, so one cannot be passed where another is expected.
     */
    data class NewTermsToAcceptV2(
        val tOS: TOS,
        val collectionAndUseOfPrivacy: CollectionAndUseOfPrivacy?,
        val pP: PP?,
    )

    data class TOS(
        val termsId: Int,
        val link: String,
    )

    data class CollectionAndUseOfPrivacy(
        val termsId: Int,
        val link: String,
    )

    data class PP(
        val termsId: Int,
        val link: String,
    )
}
