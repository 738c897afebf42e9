/*
 * Builds a cold flow that, each time it is collected, calls getFavoriteStories once and emits a
 * single list mapped through mapper, and errors reach the collector.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun historyTabFavoriteFlow(
    apiService: StoryApiService,
    mapper: StoryCoverMapper,
): Flow<List<VerticalStoryCoverEntity>> = flow {
    emit(apiService.getFavoriteStories().map { with(mapper) { it.asEntity() } })
}
