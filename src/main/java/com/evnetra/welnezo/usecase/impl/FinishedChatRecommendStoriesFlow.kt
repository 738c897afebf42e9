/*
 * Wraps a flow of story cover DTO lists so that collecting it yields entity lists, and no
 * conversion happens before collect is called.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import app.graphql.adapter2.StoryVerticalCoverDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FinishedChatRecommendStoriesFlow(
    val upstream: Flow<List<StoryVerticalCoverDto>>,
    val mapper: FinishedChatRecommendStoriesUseCaseImpl,
) : Flow<List<VerticalStoryCoverEntity>> {
    override suspend fun collect(collector: FlowCollector<List<VerticalStoryCoverEntity>>) {
        // Each call collects upstream again and wraps the given collector in a new
        // FinishedChatRecommendStoriesCollector.
        upstream.collect(FinishedChatRecommendStoriesCollector(collector, mapper))
    }
}
