/*
 * Fetches story tab covers from the API service for the play type after toWelneZoType, and emits
 * that list once into the receiving collector.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.data.source.remote.StoryApiService
import app.graphql.adapter2.StoryRandomCoverDto
import kotlinx.coroutines.flow.FlowCollector
import util.CommonUtils2.Companion.toWelneZoType

internal suspend fun FlowCollector<List<StoryRandomCoverDto>>.emitStoryTabs(
    apiService: StoryApiService,
    playType: PlayTypeEntity
) {
    emit(
            apiService.fetchStoryTabs(playType.toWelneZoType())
    )
}
