/*
 * Turns a flow of genre cover DTO lists into a flow of entity lists. Nothing runs until collect is
 * called; then the upstream is collected through a private collector that maps each list and emits
 * it downstream in the same coroutine.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.StoryHorizontalCoverDto
import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenreStoryCoverFlow(
    private val upstream: Flow<List<StoryHorizontalCoverDto>>,
    private val viewModel: GetMoreGenreStoryCoverUseCaseImpl,
) : Flow<List<HorizontalStoryCoverEntity>> {

    override suspend fun collect(
        collector: FlowCollector<List<HorizontalStoryCoverEntity>>,
    ) {
        upstream.collect(CoverCollector(collector, viewModel))
    }

    private class CoverCollector(
        private val downstream: FlowCollector<List<HorizontalStoryCoverEntity>>,
        private val viewModel: GetMoreGenreStoryCoverUseCaseImpl,
    ) : FlowCollector<List<StoryHorizontalCoverDto>> {

        override suspend fun emit(value: List<StoryHorizontalCoverDto>) {
            // Order and size are kept: three DTOs emit three entities, and an empty list is still
            // emitted, as an empty list.
            downstream.emit(value.map { with(viewModel.mapper) { it.asEntity() } })
        }
    }
}
