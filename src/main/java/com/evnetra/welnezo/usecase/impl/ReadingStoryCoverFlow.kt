/*
 * Turns each list of reading DTOs emitted upstream into a list of reading cover entities once the
 * flow is collected. Each entity pairs the mapped inner cover with the DTO's history id.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.data.dto.StoryMoreReadingDto
import com.evnetra.welnezo.usecase.entities.HorizontalReadingStoryCoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadingStoryCoverFlow(
    private val upstream: Flow<List<StoryMoreReadingDto>>,
    private val viewModel: GetMoreReadingStoryCoverUseCaseImpl,
) : Flow<List<HorizontalReadingStoryCoverEntity>> {

    override suspend fun collect(
        collector: FlowCollector<List<HorizontalReadingStoryCoverEntity>>,
    ) {
        upstream.collect(CoverCollector(collector, viewModel))
    }

    private class CoverCollector(
        private val downstream: FlowCollector<List<HorizontalReadingStoryCoverEntity>>,
        private val viewModel: GetMoreReadingStoryCoverUseCaseImpl,
    ) : FlowCollector<List<StoryMoreReadingDto>> {

        override suspend fun emit(value: List<StoryMoreReadingDto>) {
            downstream.emit(
                value.map {
                    // Only the nested homeMoreStoryCover goes through the mapper.
                    // userStoryHistoryId is passed through unchanged as the second argument, so
                    // each output keeps its history id next to its cover, in input order.
                    HorizontalReadingStoryCoverEntity(
                        with(viewModel.mapper) { it.homeMoreStoryCover.asEntity() },
                        it.userStoryHistoryId
                    )
                },
            )
        }
    }
}
