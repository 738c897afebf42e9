package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.usecase.GetHomeMainTabReadingStoryCoverUseCase

class GetHomeMainTabReadingStoryCoverUseCaseImpl(
    private val apiService: StoryApiService,
    private val coverMapper: StoryCoverMapper
) : GetHomeMainTabReadingStoryCoverUseCase {
    /**
     * Calls fetchStoryByType with a null type and maps each element with
     * toVerticalReadingCoverEntity.
     */
    override suspend fun invoke() =
        apiService.fetchStoryByType(null).map {
            coverMapper.toVerticalReadingCoverEntity(it
            )
        }
}
