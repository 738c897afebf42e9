/*
 * Builds the home screen entity from DTOs that were already fetched: banners, genres, user info,
 * an optional direct ad, feature flags and section genres. The same genre list is mapped twice and
 * fills two separate HomeEntity fields. Whether the user is certified is computed inline from the
 * user DTO. That value decides the adult-story result, and the same expression also fills its own
 * constructor field. The only outside call is to the receiver's remoteConfigService.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto
import app.graphql.adapter2.UserInfoDto
import app.home.model.HomeEntity
import app.home.model.toGenreInfo
import app.home.model.toGenreInfoFromTab
import app.mapper.BannerMapper
import app.mapper.CardMapper
import com.evnetra.welnezo.usecase.HomeRequests
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import com.evnetra.welnezo.data.dto.isEnable
import java.util.Locale

internal fun GetHomeUseCaseImpl.homeInvoke(
    args: HomeRequests.HomeParam,
    banner: List<BannerDto>,
    genres: List<GenreInfoDto>,
    userDto: UserInfoDto,
    directAd: DirectAdDto?,
    featureFlag: FeatureFlagDto,
    sectionGenres: List<SectionGenreInfoDto>,
    adsFeatureFlag: AdsFeatureFlagDto,
): HomeEntity {
    // The ad is kept only when the ads flag enables args.adType. Otherwise null is passed to
    // CardMapper.toCard.
    val enabledDirectAd = directAd.takeIf { adsFeatureFlag.isEnable(args.adType) }
    val isAdult = remoteConfigService.isAdultTabVisibleForUnauthenticatedUsers()
    return HomeEntity(
        banner.map(BannerMapper::toBannerEntity),
        genres.map { it.toGenreInfo() },
        genres.map { it.toGenreInfo() },
        userDto.isAnonymous,
        userDto.name,
        userDto.certificatedAt != null && userDto.isExpiredCertification == false,
        CardMapper.toCard(enabledDirectAd),
        // Korean user whose system language is Korean (or unset)
        userDto.run {
            // A null systemLanguage falls back to the Korean language code, so a Korean user with
            // no language set still counts.
            countryCode == Locale.KOREA.country && (systemLanguage?.code ?: Locale.KOREA.language) == Locale.KOREA.language
        },
        when (userDto.certificatedAt != null && userDto.isExpiredCertification == false) {
            // isExpiredCertification must be exactly false, so a null value counts as not
            // certified. Certified users get enableAdultStory as it is. Others also need the
            // remote-config value, so a true flag with a false config gives false.
            true -> featureFlag.enableAdultStory
            false -> featureFlag.enableAdultStory && isAdult
        },
        sectionGenres.map { it.toGenreInfoFromTab() },
    )
}
