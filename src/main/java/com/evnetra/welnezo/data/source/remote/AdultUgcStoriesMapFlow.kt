/*
 * Wraps an adult UGC story query flow so that collecting it yields one UGCStoriesDto per upstream
 * response, through a fresh AdultUgcStoriesMapCollector on each collect call.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.ListAdultUGCStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdultUgcStoriesMapFlow(
    private val upstream: Flow<ApolloResponse<ListAdultUGCStoryQuery.Data>>,
) : Flow<UGCStoriesDto> {
    override suspend fun collect(downstream: FlowCollector<UGCStoriesDto>) {
        upstream.collect(AdultUgcStoriesMapCollector(downstream))
    }
}
