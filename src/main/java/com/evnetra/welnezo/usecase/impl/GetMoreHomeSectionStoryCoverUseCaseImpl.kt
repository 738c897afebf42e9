package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.request2.HomeUserSectionParams
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class GetMoreHomeSectionStoryCoverUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : HomeUserSectionParams {
    /**
     * Fetches one more page of home-section covers on IO. A failure ends the flow with the error,
     * which the paging source turns into an error page.
     */
    operator fun invoke(args: HomeUserSectionParams.Param): Flow<List<HorizontalStoryCoverEntity>> {
        return flow {
            HomeSectionStoryCoverLoader(args, this@GetMoreHomeSectionStoryCoverUseCaseImpl)(this)
        }
            .flowOn(Dispatchers.IO)
    }
}
