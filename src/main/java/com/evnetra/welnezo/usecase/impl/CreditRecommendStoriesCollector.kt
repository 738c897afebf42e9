package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.StoryVerticalCoverDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

internal class CreditRecommendStoriesCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<VerticalStoryCoverEntity>>,
    private val useCase: GetCreditRecommendStoriesUseCaseImpl
) : kotlinx.coroutines.flow.FlowCollector<List<StoryVerticalCoverDto?>> {
    /**
     * A list shorter than six is passed through whole. Null entries are dropped; they never reach
     * the mapper.
     */
    override suspend fun emit(value: List<StoryVerticalCoverDto?>) {
        // Only the first six stories are recommended
        downstream.emit(
            value.take(6).mapNotNull {
                with(useCase.mapper) { it?.asEntity() }
            }
        )
    }
}
