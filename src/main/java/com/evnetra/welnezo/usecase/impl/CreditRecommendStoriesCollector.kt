package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.StoryVerticalCoverDto
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity

internal class CreditRecommendStoriesCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<VerticalStoryCoverEntity>>,
    private val useCase: GetCreditRecommendStoriesUseCaseImpl
) : kotlinx.coroutines.flow.FlowCollector<List<StoryVerticalCoverDto?>> {
    /**
     * A list shorter than six is passed through whole. Null entries are not dropped; they reach
     * the mapper as null.
     */
    override suspend fun emit(value: List<StoryVerticalCoverDto?>) {
        // Only the first six stories are recommended
        downstream.emit(
            value.take(6).map {
                with(useCase.mapper) { it!!.asEntity() }
            }
        )
    }
}
