/*
 * Fetches reading story covers from the API service and converts each one with the mapper's
 * toVerticalReadingCoverEntity function reference, keeping the service's order. An empty response
 * yields an empty list.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.GetHomeMainTabReadingStoryCoverUseCase
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService

class GetHomeMainTabReadingStoryCoverUseCaseImpl(
    val apiService: StoryApiService,
    val mapper: StoryCoverMapper,
) : GetHomeMainTabReadingStoryCoverUseCase {
    override suspend fun invoke(): List<VerticalReadingStoryCoverEntity> {
        return apiService.getReadingStoryCovers().map(transform = mapper::toVerticalReadingCoverEntity)
    }
}
