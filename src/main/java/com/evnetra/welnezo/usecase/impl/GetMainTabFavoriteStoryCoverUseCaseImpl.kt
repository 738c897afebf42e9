/*
 * Fetches the favorite stories and maps each one with the mapper's asEntity into a vertical cover
 * entity, keeping the service's order, so an empty result gives an empty list.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import app.request2.StartRequests
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import com.evnetra.welnezo.data.source.remote.StoryApiService

class GetMainTabFavoriteStoryCoverUseCaseImpl(
    private val apiService: StoryApiService,
    private val mapper: StoryCoverMapper
) : StartRequests {
    suspend fun invoke(): List<VerticalStoryCoverEntity> {
        val result = apiService.getFavoriteStories()
        return result.map {
            with(mapper) { it.asEntity() }
        }
    }
}
