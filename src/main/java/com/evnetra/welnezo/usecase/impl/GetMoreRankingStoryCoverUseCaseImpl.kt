package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import converters.toStoryPlayType
import app.request2.PagedPlayTypeParams
import app.mapper.StoryCoverMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetMoreRankingStoryCoverUseCaseImpl(
    private val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : PagedPlayTypeParams {
    /**
     * Loads one more ranking page for a single play type. Each API emission becomes a StoryPage,
     * and errors are not caught here.
     */
    fun execute(
        args: PagedPlayTypeParams.Param,
    ): Flow<Result<StoryPage>> {
        return apiService
            .getMoreRankingStoryCover(
                page = args.page,
                playType = args.playType.toStoryPlayType(),
            )
            .map {
                it.mapToStoryPage(mapper)
            }
    }
}
