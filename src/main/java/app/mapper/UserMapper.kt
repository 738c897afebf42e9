package app.mapper

import app.graphql.adapter2.UserInfoDto
import com.evnetra.welnezo.usecase.entities.NeedAcceptTermsEntity
import com.evnetra.welnezo.usecase.entities.Term
import com.evnetra.welnezo.usecase.entities.UserEntity

object UserMapper {
  fun toUserEntity(from: UserInfoDto): UserEntity {
    // isAuthor: the user has an author name (author stats then come from myStory). Adult
    // certification needs a certificate date and an explicit false for expiry; a null expiry counts
    // as not certified.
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
      sso = from.ssoLogins.map { it.ssoProvider.name },
      isPremium = from.isPremium,
      isTester = from.isTester,
      birthDateToken = from.birthDateToken,
      isAuthor = from.authorName != null,
      activatedSkipAdsEntity = from.activatedSkipAds?.let {
        UserEntity.ActivatedSkipAdsEntity(
          expired = it.expired,
          willExpiredAt = it.willExpireAt
        )
      },
      authorName = from.authorName,
      stat = from.myStory?.stat?.let {
        // Null when the user has no myStory.
        UserEntity.Stat(
          storyCnt = it.numStory,
          chapterCnt = it.numChapter,
          viewCnt = it.numViews,
          likeCnt = it.numLikes,
          commentCnt = it.numComment
        )
      },
      locale = from.systemLanguage?.let {
        // Present only when systemLanguage is set; the country comes from the user, the language
        // code and display from the system language.
        UserEntity.Locale(
          languageCode = it.code,
          countryCode = from.countryCode,
          display = it.display
        )
      },
      pushEntity = UserEntity.PushEntity(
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
      isCertifiedAdult = from.certificatedAt != null && from.isExpiredCertification == false,
      needReAgreementTerms = from.newTermsToAcceptV2?.let {
        // The terms of use are required; collection-and-use and privacy entries stay null when
        // absent.
        NeedAcceptTermsEntity(
          termsOfUse = Term(link = it.tOS.link, termsId = it.tOS.termsId),
          collectionAndUseOfPrivacy = it.collectionAndUseOfPrivacy?.let {
            Term(link = it.link, termsId = it.termsId)
          },
          privacyPolicy = it.pP?.let {
            Term(link = it.link, termsId = it.termsId)
          }
        )
      }
    )
  }
}
