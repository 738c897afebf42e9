package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.SquareStoryCoverEntity
import com.evnetra.welnezo.usecase.GetHomeMainTabGenerationStoryCoverUseCase
import mapper.CoverMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService

class GetHomeMainTabGenerationStoryCoverUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: CoverMapper,
) : GetHomeMainTabGenerationStoryCoverUseCase {
    /**
     * This takes no input and maps each API item in server order. An empty response gives an empty
     * list.
     */
    override suspend fun invoke(params: Unit): List<SquareStoryCoverEntity> {
        return apiService.getGenerationStoryCovers().map(transform = mapper::toSquareStoryCover)
    }
}
