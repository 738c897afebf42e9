/*
 * Wraps a flow of popular adult story responses so that collecting it yields UGCStoriesDto values,
 * with the mapping done for each emission inside AdultUgcStoriesByMostPopularMapCollector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery

class AdultUgcStoriesByMostPopularMapFlow(
    private val upstream: Flow<ApolloResponse<ListDailyPopularAdultUGCStoryQuery.Data>>
) : Flow<UGCStoriesDto> {
    /**
     * Each call to collect collects the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<UGCStoriesDto>) =
        upstream.collect(AdultUgcStoriesByMostPopularMapCollector(collector))
}
