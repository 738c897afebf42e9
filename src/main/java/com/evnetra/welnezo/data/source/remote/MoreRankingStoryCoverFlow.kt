/*
 * Exposes ranking query responses as cover lists. Collecting it collects the upstream and passes
 * every response through MoreRankingStoryCoverCollector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.operation.HomeRankingListQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreRankingStoryCoverFlow(private val upstream: Flow<ApolloResponse<HomeRankingListQuery.Data>>) : Flow<List<StoryRankingCoverDto>> {
    override suspend fun collect(collector: FlowCollector<List<StoryRankingCoverDto>>) {
        // Nothing runs until collect is called, and each call collects the upstream again.
        upstream.collect(MoreRankingStoryCoverCollector(collector))
    }
}
