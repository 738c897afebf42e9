/*
 * Wraps an upstream flow of cover DTO pairs as a cold flow of entity pairs, where each collect
 * starts a fresh upstream collection through a new MoreWebContestWinnerStoryCoverCollector, so
 * conversion runs per collector on its coroutine.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import app.graphql.adapter2.StoryHorizontalCoverDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MoreWebContestWinnerStoryCoverFlow(
    private val upstream: Flow<Pair<List<StoryHorizontalCoverDto>, Int?>>,
    private val useCase: GetMoreWebContestWinnerStoryCoverUseCaseImpl
) : Flow<Pair<List<HorizontalStoryCoverEntity>, Int?>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<List<HorizontalStoryCoverEntity>, Int?>>
    ) {
        upstream.collect(MoreWebContestWinnerStoryCoverCollector(
            collector,
            useCase
        ))
    }

}
