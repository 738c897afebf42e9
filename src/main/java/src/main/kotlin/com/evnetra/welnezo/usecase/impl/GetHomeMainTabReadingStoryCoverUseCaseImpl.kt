/*
 * Fetches the reading-section story covers in a suspend call and converts them with
 * StoryCoverMapper into vertical reading cover entities.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.usecase.GetHomeMainTabReadingStoryCoverUseCase

class GetHomeMainTabReadingStoryCoverUseCaseImpl(
    private val apiService: StoryApiService,
    private val coverMapper: StoryCoverMapper
) : GetHomeMainTabReadingStoryCoverUseCase {
    /**
     * Reads the reading section's covers and maps each element with
     * toVerticalReadingCoverEntity.
     */
    override suspend fun invoke() =
        apiService.getReadingStoryCovers().map {
            // There is one mapper call per fetched cover, so the count and order match the API
            // result.
            coverMapper.toVerticalReadingCoverEntity(it
            )
        }
}
