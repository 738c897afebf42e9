/*
 * Converts a UserEntity into the app's User model. Most fields are copied as they are, and nested
 * parts are rebuilt: SSO names become User.SSO values, skip-ads and author stats are mapped only
 * when present, the locale falls back to Korean/Korea, and push timestamps become on/off flags.
 */
package app.mapper2

import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.usecase.entities.UserEntity
import java.util.Locale

object UserMapper {
    fun toUser(userEntity: UserEntity): User {
        // Each SSO string must match a User.SSO constant name exactly, since valueOf throws
        // IllegalArgumentException otherwise.
        return User(
            createdAt = userEntity.createdAt,
            updatedAt = userEntity.updatedAt,
            email = userEntity.email,
            userId = userEntity.userId,
            name = userEntity.name,
            verifiedAt = userEntity.verifiedAt,
            isPushInfoRequired = userEntity.isPushInfoRequired,
            currentCoin = userEntity.currentCoin,
            isAnonymous = userEntity.isAnonymous,
            sso = userEntity.sso.map { User.SSO.valueOf(it) },
            isPremium = userEntity.isPremium,
            isTester = userEntity.isTester,
            birthDate = userEntity.birthDateToken,
            isAuthor = userEntity.isAuthor,
            activatedSkipAds = userEntity.activatedSkipAdsEntity?.let {
                User.ActivatedSkipAds(
                    willExpireAt = it.willExpiredAt,
                    expired = it.expired
                )
            },
            authorName = userEntity.authorName,
            authorStat = userEntity.stat?.let {
                // authorStat stays null when the entity has no stat.
                User.AuthorStat(
                    storyCnt = it.storyCnt,
                    chapterCnt = it.chapterCnt,
                    viewCnt = it.viewCnt,
                    likeCnt = it.likeCnt,
                    commentCnt = it.commentCnt,
                )
            },
            locale = userEntity.locale?.let {
                // A locale from the entity is copied field by field. In the KOREA fallback below,
                // displayLanguage gives the name of Korean in the device's default display
                // language, so that text differs between devices.
                User.Locale(
                    languageCode = it.languageCode,
                    countryCode = it.countryCode,
                    languageDisplay = it.display,
                )
            } ?: Locale.KOREA.run {
                // Without a locale, languageCode takes the language, e.g. ko, and country
                // becomes KR.
                User.Locale(
                    languageCode = language,
                    countryCode = country,
                    languageDisplay = displayLanguage,
                )
            },
            push = userEntity.pushEntity.run {
                // Night and marketing flags depend only on their own timestamps. Each detail flag
                // also needs the general pushEnabledAt: for example, a likeStoryPushEnabledAt that
                // is set with a null pushEnabledAt gives false.
                User.Push(
                    systemEnabled = osPushEnabled,
                    nightPushEnabled = nightPushEnabledAt != null,
                    marketingPushEnabled = marketingPushEnabledAt != null,
                    pushDetail = User.Push.PushDetail(
                        likeStoryPushEnabled = pushEnabledAt != null && likeStoryPushEnabledAt != null,
                        nestedCommentPushEnabled = pushEnabledAt != null && nestedCommentPushEnabledAt != null,
                        commentLikePushEnabled = pushEnabledAt != null && commentLikePushEnabledAt != null,
                        eventPushEnabled = pushEnabledAt != null && eventPushEnabledAt != null,
                        authorUpdatePushEnabled = pushEnabledAt != null && authorUpdatePushEnabledAt != null
                    )
                )
            },
            isCertifiedAdult = userEntity.isCertifiedAdult
        )
    }
}
