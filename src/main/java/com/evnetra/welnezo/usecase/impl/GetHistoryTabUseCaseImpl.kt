/*
 * Builds the history tab from two cold flows, reading stories mapped to vertical reading covers
 * and favorite stories mapped with asEntity, joined by combineHistoryTab.
 */
package com.evnetra.welnezo.usecase.impl

import app.home.model.HistoryTabEntity
import app.mapper.StoryCoverMapper
import com.evnetra.welnezo.usecase.HistoryReadingFlowUseCase
import kotlinx.coroutines.flow.combine
import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetHistoryTabUseCaseImpl(
    private val apiService: StoryApiService,
    private val mapper: StoryCoverMapper
) : HistoryReadingFlowUseCase {
    override fun invoke(args: Unit): Flow<HistoryTabEntity> {
        val readingFlow = flow {
            emit(apiService.getReadingStories().map { mapper.toVerticalReadingCoverEntity(it) })
        }

        val favoriteFlow = flow {
            emit(apiService.getFavoriteStories().map { with(mapper) { it.asEntity() } })
        }

        // Each source emits once, so combine yields one tab after both fetches finish, and both
        // fetches rerun for every collector.
        return combine(readingFlow, favoriteFlow) { reading, favorite ->
            combineHistoryTab(reading, favorite)
        }
    }
}
