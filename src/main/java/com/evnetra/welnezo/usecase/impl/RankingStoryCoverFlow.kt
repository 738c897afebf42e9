/*
 * Wraps a flow of ranking cover DTO lists as a flow of ranking entity lists. The mapping is lazy
 * and runs list by list only while a collector is collecting.
 */
package com.evnetra.welnezo.usecase.impl

import app.graphql.adapter2.StoryRankingCoverDto
import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankingStoryCoverFlow(
    private val upstream: Flow<List<StoryRankingCoverDto>>,
    private val viewModel: GetMoreRankingStoryCoverUseCaseImpl,
) : Flow<List<RankingStoryCoverEntity>> {

    override suspend fun collect(
        collector: FlowCollector<List<RankingStoryCoverEntity>>,
    ) {
        // Each collect builds its own collector and suspends until the upstream completes.
        // Upstream or mapping errors reach the caller.
        upstream.collect(CoverCollector(collector, viewModel))
    }

    private class CoverCollector(
        private val downstream: FlowCollector<List<RankingStoryCoverEntity>>,
        private val viewModel: GetMoreRankingStoryCoverUseCaseImpl,
    ) : FlowCollector<List<StoryRankingCoverDto>> {

        override suspend fun emit(value: List<StoryRankingCoverDto>) {
            downstream.emit(value.map { with(viewModel.mapper) { it.asEntity() } })
        }
    }
}
