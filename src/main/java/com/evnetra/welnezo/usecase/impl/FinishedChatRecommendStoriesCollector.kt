/*
 * Converts each list of story cover DTOs arriving from upstream into a list of entities, in the
 * same order, and hands it to the downstream collector.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import app.graphql.adapter2.StoryVerticalCoverDto
import kotlinx.coroutines.flow.FlowCollector

class FinishedChatRecommendStoriesCollector<T>(
    val upstream: FlowCollector<List<VerticalStoryCoverEntity>>,
    val viewModel: FinishedChatRecommendStoriesUseCaseImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a List makes this cast throw ClassCastException.
        val localVal = value as List<StoryVerticalCoverDto>
        return upstream.emit(
            localVal.map {
                with(viewModel.mapper) {
                    it.asEntity()
                }
            }
        )
    }
}
