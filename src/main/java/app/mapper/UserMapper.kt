package app.mapper

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.NeedAcceptTermsEntity
import com.evnetra.welnezo.usecase.entities.Term
import com.evnetra.welnezo.usecase.entities.UserEntity

object UserMapper {
  fun toUserEntity(from: UserInfoDto): UserEntity {
    // isAdmin is true at privilege 5 or above. Adult authentication needs a certificate date and
    // an explicit false for expiry; a null expiry counts as not authenticated.
    return UserEntity(
      createdAt = from.createdAt,
      updatedAt = from.updatedAt,
      email = from.email,
      userId = from.userId,
      name = from.name ?: "",
      verifiedAt = from.verifiedAt,
      isPushInfoRequired = from.isPushInfoRequired,
      currentCoin = from.currentCoin,
      isAnonymous = from.isAnonymous,
      ssoLogins = from.ssoLogins.map { it.ssoProvider.name },
      isPremium = from.isPremium,
      isTester = from.isTester,
      birthDateToken = from.birthDateToken,
      isAdmin = from.privilege >= 5,
      activatedSkipAds = from.activatedSkipAds?.let {
        UserEntity.ActivatedSkipAdsEntity(
          expired = it.expired,
          willExpireAt = it.willExpireAt
        )
      },
      authorName = from.authorName,
      stat = from.myStory?.stat?.let {
        // Null when the user has no myStory or it has no stat.
        UserEntity.Stat(
          numStory = it.numStory,
          numChapter = it.numChapter,
          numViews = it.numViews,
          numLikes = it.numLikes,
          numComment = it.numComment
        )
      },
      locale = from.systemLanguage?.let {
        // Present only when systemLanguage is set; system takes the country code, while code and
        // display come from the language.
        UserEntity.Locale(
          code = it.code,
          system = from.countryCode,
          display = it.display
        )
      },
      push = UserEntity.PushEntity(
        pushEnabledAt = from.pushEnabledAt,
        nightPushEnabledAt = from.nightPushEnabledAt,
        marketingPushEnabledAt = from.marketingPushEnabledAt,
        likeStoryPushEnabledAt = from.likeStoryPushEnabledAt,
        nestedCommentPushEnabledAt = from.nestedCommentPushEnabledAt,
        commentLikePushEnabledAt = from.commentLikePushEnabledAt,
        eventPushEnabledAt = from.eventPushEnabledAt,
        authorUpdatePushEnabledAt = from.authorUpdatePushEnabledAt,
        osPushEnabled = from.osPushEnabled,
      ),
      isAdultAuthenticated = from.certificatedAt != null && from.isExpiredCertification == false,
      terms = from.newTermsToAcceptV2?.let {
        // The main terms entry is required; collection-and-use and privacy entries stay null when
        // absent.
        NeedAcceptTermsEntity(
          terms = Term(link = it.terms.link, termsId = it.terms.termsId),
          collectionAndUse = it.collectionAndUseOfPrivacy?.let {
            Term(link = it.link, termsId = it.termsId)
          },
          privacyPolice = it.privacyPolicy?.let {
            Term(link = it.link, termsId = it.termsId)
          }
        )
      }
    )
  }
}
