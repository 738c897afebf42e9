/*
 * Builds the home screen's HomeEntity flow from seven api service sources: banners, genres, login
 * user, direct ads, feature flags, section genres and ads feature flags. Their values are handed,
 * together with the request param, to homeInvoke.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.combine
import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto
import app.home.model.HomeEntity
import kotlinx.coroutines.flow.Flow
import mapper.HomeMapper
import com.evnetra.welnezo.usecase.HomeRequests

class GetHomeUseCaseImpl(
    val apiService: StoryApiService,
    val homeMapper: HomeMapper,
    val remoteConfigService: RemoteConfigSource,
) : HomeRequests {

    /**
     * The lambda's parameters follow the order of the sources. Banners, genres, direct ads and
     * section genres are cast to the types homeInvoke takes, and the casts to List check only that
     * the value is a list, not its elements.
     */
    override fun execute(param: HomeRequests.HomeParam): Flow<HomeEntity> =
        combine(
            apiService.getMainBannerStories(BANNER_LOCATION.Home),
            apiService.getHomeGenre(),
            apiService.observeLoginUser(true),
            apiService.getDirectAdFlow(DIRECT_ADS_TYPE.Home),
            apiService.observeFeatureFlags(),
            apiService.getHomeSectionGenres(),
            apiService.observeAdsFeatureFlags(),
        ) { banners, genres, user, directAds, featureFlags, sectionGenres, adsFeatureFlags ->
            @Suppress("UNCHECKED_CAST")
            homeInvoke(
                param, banners as List<BannerDto>, genres as List<GenreInfoDto>, user, directAds as DirectAdDto?, featureFlags, sectionGenres as List<SectionGenreInfoDto>, adsFeatureFlags
            )
        }
}
