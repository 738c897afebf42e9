package com.evnetra.welnezo.usecase.impl

import com.evnetra.app.core.utils.combine
import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import app.mapper.UserMapper
import usecase.InteractiveBottomTabRequests

class InteractiveBottomTabUseCaseImpl(
    val apiService: StoryApiService,
    val mappers: InteractiveBottomTabMappers,
    val userMapper: UserMapper,
    val remoteConfigService: RemoteConfigSource,
) : InteractiveBottomTabRequests {
    fun execute(params: InteractiveBottomTabRequests.Param): Flow<Any> {
        // Source order differs from GetHomeUseCaseImpl, with direct ads first and banners last. The
        // lambda parameters must follow this list, and getInteractiveBottomTabBlock takes them in
        // the same order after params.
        return combine(
            apiService.getDirectAdFlow(DIRECT_ADS_TYPE.Home),
            apiService.getInteractiveGenres(),
            apiService.observeFeatureFlags(),
            apiService.observeLoginUser(true),
            apiService.getInteractiveSectionGenres(),
            apiService.observeAdsFeatureFlags(),
            apiService.getMainBannerStories(BANNER_LOCATION.Home),
        ) { directAds, genres, featureFlags, user, sectionGenres, adsFeatureFlags, banners ->
            mappers.getInteractiveBottomTabBlock(
                params, directAds, genres, featureFlags, user, sectionGenres, adsFeatureFlags, banners
            )
        }
    }
}
