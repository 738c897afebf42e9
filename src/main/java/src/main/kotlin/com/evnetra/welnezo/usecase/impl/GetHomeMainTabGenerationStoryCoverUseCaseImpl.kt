package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.usecase.GetHomeMainTabGenerationStoryCoverUseCase

class GetHomeMainTabGenerationStoryCoverUseCaseImpl(
    private val apiService: StoryApiService,
    private val coverMapper: StoryCoverMapper
) : GetHomeMainTabGenerationStoryCoverUseCase {
    /**
     * Each cover of the generation section is mapped with asEntity; the call must come from a
     * coroutine.
     */
    override suspend fun invoke() =
        apiService.getGenerationStoryCovers().map {
            with(coverMapper) { it.asEntity() }
        }
}
