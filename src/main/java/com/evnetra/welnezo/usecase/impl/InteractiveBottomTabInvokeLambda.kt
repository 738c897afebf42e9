/*
 * Builds the interactive bottom tab entity from fetched DTOs, using the receiver's userMapper,
 * cardMapper and remoteConfigService. Unlike the home builder, certification comes from
 * isCertifiedAdult on the mapped user entity. That value is passed through as a field and also
 * decides the adult-story flag. The main banners come last in the constructor call, after the
 * section genres.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto
import app.graphql.adapter2.UserInfoDto
import app.home.model.InteractiveBottomTabEntity
import app.home.model.toGenreInfo
import app.home.model.toGenreInfoFromTab
import app.mapper.BannerMapper
import usecases.InteractiveBottomTabUseCase
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.data.dto.isEnable

internal fun InteractiveBottomTabUseCaseImpl.bottomTabInvoke(
    args: InteractiveBottomTabUseCase.Params,
    directAd: DirectAdDto?,
    genreInfoDtos: List<GenreInfoDto>,
    featureFlag: FeatureFlagDto,
    userDto: UserInfoDto,
    sectionGenreInfoDtos: List<SectionGenreInfoDto>,
    adsFeatureFlag: AdsFeatureFlagDto,
    mainBanner: List<BannerDto>,
): InteractiveBottomTabEntity {
    val userEntity = userMapper.toUserEntity(userDto)
    // The direct ad survives only when the ads flag enables args.adType. Otherwise
    // cardMapper.toCard receives null.
    val enabledDirectAd = directAd.takeIf { adsFeatureFlag.isEnable(args.adType) }
    val isAdult = remoteConfigService.isAdultTabVisibleForUnauthenticatedUsers()
    return InteractiveBottomTabEntity(
        genreInfoDtos.map { it.toGenreInfo() },
        cardMapper.toCard(enabledDirectAd),
        userEntity.isCertifiedAdult,
        when (userEntity.isCertifiedAdult) {
            // A certified adult gets enableAdultStory unchanged, whatever the remote config says.
            true -> featureFlag.enableAdultStory
            // Uncertified users also need the remote config to allow the adult tab; the flag alone is not enough.
            false -> featureFlag.enableAdultStory && isAdult
        },
        sectionGenreInfoDtos.map { it.toGenreInfoFromTab() },
        mainBanner.map { BannerMapper.toBannerEntity(it) },
    )
}
