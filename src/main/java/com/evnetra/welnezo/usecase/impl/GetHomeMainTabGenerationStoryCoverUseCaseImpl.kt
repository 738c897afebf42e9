/*
 * Fetches generation story covers from the API service and returns them as square cover entities
 * in the same order.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.SquareStoryCoverEntity
import com.evnetra.welnezo.usecase.GetHomeMainTabGenerationStoryCoverUseCase
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService

class GetHomeMainTabGenerationStoryCoverUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : GetHomeMainTabGenerationStoryCoverUseCase {
    override suspend fun invoke(): List<SquareStoryCoverEntity> {
        // with(mapper) brings the mapper's asEntity member extension into scope for each item.
        return apiService.getGenerationStoryCovers().map { with(mapper) { it.asEntity() } }
    }
}
