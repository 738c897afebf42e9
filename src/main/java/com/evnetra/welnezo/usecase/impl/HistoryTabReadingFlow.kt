/*
 * Builds a cold flow that, each time it is collected, calls getReadingStories once and emits a
 * single list built with toVerticalReadingCoverEntity, and errors reach the collector.
 */
package com.evnetra.welnezo.usecase.impl

import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.data.source.remote.StoryApiService
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun historyTabReadingFlow(
    apiService: StoryApiService,
    mapper: StoryCoverMapper,
): Flow<List<VerticalStoryCoverEntity>> = flow {
    emit(apiService.getReadingStories().map { mapper.toVerticalReadingCoverEntity(it) })
}
