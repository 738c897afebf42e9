/*
 * Builds the web novel bottom tab entity from six live story API sources and emits again whenever
 * any of them changes. The six flows are grouped into two typed triples, which are then merged.
 * WebNovelBottomTabCombineFunction, given this use case and the param, turns the latest values
 * into one entity.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.DirectAdDto
import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.SectionGenreInfoDto
import app.home.model.WebNovelBottomTabEntity
import app.mapper.CardMapper
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.mapper.UserMapper
import usecase.GetWebNovelBottomTabUseCase

/**
 * cardMapper and userMapper are internal, so WebNovelBottomTabCombineFunction, which receives this
 * instance, can reach them within the module.
 */
class GetWebNovelBottomTabUseCaseImpl(
    private val apiService: StoryApiService,
    internal val cardMapper: CardMapper,
    internal val userMapper: UserMapper,
    val remoteConfigService: RemoteConfigSource
) : GetWebNovelBottomTabUseCase {
    /**
     * Direct ad, genres, feature flags, login user, section genres and ads flags, combined in that
     * order; WebNovelBottomTabCombineFunction builds the tab from their latest values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: GetWebNovelBottomTabUseCase.Param): Flow<WebNovelBottomTabEntity> {
        // It is built once per invoke, so every emission of the returned flow goes through the
        // same function instance.
        val combineFunction = WebNovelBottomTabCombineFunction(this, param)
        // Nothing is emitted until each of the six flows has emitted at least once; after that,
        // any new value runs the function again with the latest values of the others.
        return combine(
            combine(
                apiService.getDirectAdFlow(DIRECT_ADS_TYPE.Home) as Flow<DirectAdDto?>,
                apiService.getWebNovelGenres() as Flow<List<GenreInfoDto>>,
                apiService.observeFeatureFlags()
            ) { ad, genres, featureFlag -> Triple(ad, genres, featureFlag) },
            combine(
                apiService.observeLoginUser(true),
                apiService.getWebNovelSectionGenres() as Flow<List<SectionGenreInfoDto>>,
                apiService.observeAdsFeatureFlags()
            ) { user, sectionGenres, adsFlag -> Triple(user, sectionGenres, adsFlag) }
        ) { (ad, genres, featureFlag), (user, sectionGenres, adsFlag) ->
            combineFunction(ad, genres, featureFlag, user, sectionGenres, adsFlag)
        }
    }
}
