package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.graphql.adapter2.BannerDto
import kotlinx.coroutines.flow.Flow
import com.evnetra.welnezo.usecase.GetAppMainBannerStoriesUseCase

class AppMainBannerStoriesUseCaseImpl(
    val apiService: StoryApiService
) : GetAppMainBannerStoriesUseCase {

    /**
     * The banner location is always Home, whatever args holds. Each banner list is reduced to the
     * stories it links to.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(args: Unit) =
        AppMainBannerStoriesFlow(apiService.getMainBannerStories(BANNER_LOCATION.Home) as Flow<List<BannerDto>>)
}
