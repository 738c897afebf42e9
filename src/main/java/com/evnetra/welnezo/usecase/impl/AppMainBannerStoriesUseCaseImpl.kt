package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.graphql.type.BANNER_LOCATION
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.map
import com.evnetra.welnezo.usecase.GetAppMainBannerStoriesUseCase

class AppMainBannerStoriesUseCaseImpl(
    val apiService: StoryApiService
) : GetAppMainBannerStoriesUseCase {

    /**
     * The banner location is always Home, whatever args holds. Each response is reduced to its
     * data1 field.
     */
    override operator fun invoke(args: Unit) =
        apiService.getMainBannerStories(BANNER_LOCATION.Home)
            .map { it.data1 }
}
