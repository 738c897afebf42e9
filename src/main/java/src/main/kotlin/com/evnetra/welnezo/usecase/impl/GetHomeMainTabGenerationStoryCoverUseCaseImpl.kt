package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.usecase.GetHomeMainTabGenerationStoryCoverUseCase

class GetHomeMainTabGenerationStoryCoverUseCaseImpl(
    private val apiService: StoryApiService,
    private val coverMapper: StoryCoverMapper
) : GetHomeMainTabGenerationStoryCoverUseCase {
    /**
     * Each element from fetchAppVersion is mapped with toSquareCoverEntity; the call must come
     * from a coroutine.
     */
    override suspend fun invoke() =
        apiService.fetchAppVersion().map {
            with(coverMapper) { it.asEntity() }
        }
}
