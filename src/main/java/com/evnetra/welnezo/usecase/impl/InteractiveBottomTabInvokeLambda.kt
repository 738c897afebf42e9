package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto
import app.graphql.adapter2.UserInfoDto
import app.home.model.InteractiveBottomTabEntity
import entity.toGenreInfo
import entity.toGenreInfoFromTab
import usecase.InteractiveBottomTabRequest
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.data.dto.isEnable

internal fun GetInteractiveBottomTabUseCaseImpl.bottomTabInvoke(
    args: InteractiveBottomTabRequest.Args,
    directAd: DirectAdDto?,
    genreInfoDtos: List<GenreInfoDto>,
    featureFlag: FeatureFlagDto,
    userDto: UserInfoDto,
    sectionGenreInfoDtos: List<SectionGenreInfoDto>,
    adsFeatureFlag: AdsFeatureFlagDto,
    mainBanner: List<BannerDto>,
): InteractiveBottomTabEntity {
    val userEntity = userMapper.toUserEntity(userDto)
    // The ad is dropped (null) unless the ads feature flag enables args.adType for this request.
    val enabledDirectAd = directAd.takeIf { adsFeatureFlag.isEnable(args.adType) }
    val isAdult = adultPolicy.isAdult()
    return InteractiveBottomTabEntity(
        genreInfoDtos.map { it.toGenreInfo() },
        mappers.cardMapper.toCard(enabledDirectAd),
        userEntity.isCertifiedAdult,
        when (userEntity.isCertifiedAdult) {
            // A certified adult needs only the feature flag to see adult stories.
            true -> featureFlag.enableAdultStory
            // Uncertified users also need adultPolicy.isAdult(); the flag alone is not enough.
            false -> featureFlag.enableAdultStory && isAdult
        },
        sectionGenreInfoDtos.map { it.toGenreInfoFromTab() },
        mainBanner.map { mappers.bannerMapper.toBannerEntity(it) },
    )
}
