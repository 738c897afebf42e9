package com.evnetra.welnezo.usecase.impl

import app.util2.TaggedValue
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.data.graphql.type.DIRECT_ADS_TYPE
import com.evnetra.welnezo.data.source.remote.RemoteConfigSource
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import app.mapper.UserMapper
import usecase.GetWebNovelBottomTabUseCase

class GetWebNovelBottomTabUseCaseImpl(
    private val apiService: StoryApiService,
    private val adsService: TaggedValue,
    private val storyMapper: UserMapper,
    val remoteConfigService: RemoteConfigSource
) : GetWebNovelBottomTabUseCase {
    fun invoke(param: Param): Flow<WebNovelBottomTabEntity> =
        TimeUtils.combineSix(
            apiService.getDirectAdFlow(DIRECT_ADS_TYPE.Home),

            apiService.getWebNovelGenres(),

            apiService.observeFeatureFlags(),
            apiService.observeLoginUser(true),

            apiService.getWebNovelSectionGenres(),

            apiService.observeAdsFeatureFlags()
        ) { bannerAd, genreGroups,
            featureFlag,
            loginUser,
            recentPlayed,
            adsEntity ->

            val storyGenres = storyMapper.toStoryGenreEntityList(genreGroups?.genres)

            // Logged in means a non-null user was emitted; every show flag below also requires it.
            val isLoggedIn = loginUser != null

            // The banner from the ads flags is used only when the remote config switch allows it.
            val banner = if (remoteConfigService.isShowHomeBannerAd()) {
                adsEntity.banners?.banner1
            } else null
            // A null featureFlag or a false showHomeAd means no ad, even if a banner or direct ad
            // exists.
            val ad = if (featureFlag?.showHomeAd == true)
                TimeUtils.toWebNovelBottomTabAdEntity(bannerAd, banner, null)
            else null

            // With a null featureFlag every show flag is false, because null == true is false.
            WebNovelBottomTabEntity(
                ad = ad,
                showDailyFree = isLoggedIn && featureFlag?.showDailyFreeOnHome == true,
                showShop = isLoggedIn && featureFlag?.showShopOnHome == true,
                genres = storyGenres,
                showGenre = isLoggedIn && featureFlag?.showTagSuggestionOnHome == true,
                recentPlayed = recentPlayed?.watchingList?.toWebNovelRecentPlayedItemEntity(),
                showRecentPlayed = isLoggedIn && featureFlag?.showRecentPlayedOnHome == true
            )
        }
}
