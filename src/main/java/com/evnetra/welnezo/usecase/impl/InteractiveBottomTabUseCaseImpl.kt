/*
 * Builds the interactive bottom tab's entity flow from seven api service sources. kotlinx combine
 * has typed overloads for at most five flows, so two inner combines each pack three sources into a
 * Triple. The outer combine adds the banners and destructures both triples back into named values
 * for bottomTabInvoke. Nothing is emitted until every source has emitted once, and each later
 * emission from any source recomputes the entity with the latest values of all seven.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.BannerDto
import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto
import app.home.model.InteractiveBottomTabEntity
import app.mapper.CardMapper
import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.mapper.UserMapper
import usecases.InteractiveBottomTabUseCase

class InteractiveBottomTabUseCaseImpl(
    val apiService: StoryApiService,
    val cardMapper: CardMapper,
    val userMapper: UserMapper,
    val remoteConfigService: RemoteConfigSource,
) : InteractiveBottomTabUseCase {
    /**
     * Covers the casts of the direct-ad, genre, section-genre and banner flows to typed flows; a
     * flow's type argument is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(params: InteractiveBottomTabUseCase.Params): Flow<InteractiveBottomTabEntity> {
        // Source order differs from GetHomeUseCaseImpl, with direct ads first and banners last. The
        // lambda parameters must follow this list, and bottomTabInvoke takes them in the same
        // order after params.
        return combine(
            combine(
                apiService.getDirectAdFlow(DIRECT_ADS_TYPE.Home) as Flow<DirectAdDto?>,
                apiService.getInteractiveGenres() as Flow<List<GenreInfoDto>>,
                apiService.observeFeatureFlags(),
            ) { directAds, genres, featureFlags -> Triple(directAds, genres, featureFlags) },
            combine(
                apiService.observeLoginUser(true),
                apiService.getInteractiveSectionGenres() as Flow<List<SectionGenreInfoDto>>,
                apiService.observeAdsFeatureFlags(),
            ) { user, sectionGenres, adsFeatureFlags -> Triple(user, sectionGenres, adsFeatureFlags) },
            apiService.getMainBannerStories(BANNER_LOCATION.Home) as Flow<List<BannerDto>>,
        ) { (directAds, genres, featureFlags), (user, sectionGenres, adsFeatureFlags), banners ->
            bottomTabInvoke(params, directAds, genres, featureFlags, user, sectionGenres, adsFeatureFlags, banners)
        }
    }
}
