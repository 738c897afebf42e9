/*
 * Turns a flow of nullable story cover DTO lists into a flow of entity lists by routing each
 * emitted list through CreditRecommendStoriesCollector.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.StoryVerticalCoverDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

internal class CreditRecommendStoriesFlow(
    private val source: kotlinx.coroutines.flow.Flow<List<StoryVerticalCoverDto?>>,
    private val useCase: GetCreditRecommendStoriesUseCaseImpl
) : kotlinx.coroutines.flow.Flow<List<VerticalStoryCoverEntity>> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<VerticalStoryCoverEntity>>) {
        // Each call to collect starts its own collection of the source, so the trimming and
        // mapping run again for every collector.
        source.collect(
            CreditRecommendStoriesCollector(collector, useCase)
        )
    }
}
