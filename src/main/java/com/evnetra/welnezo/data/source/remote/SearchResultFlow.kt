/*
 * Exposes story search query responses as a flow of SearchSourceDto lists, delegating each
 * response to a SearchResultFlowCollector wrapped around the caller's collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.SearchSourceDto
import app.graphql.operation.StorySearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultFlow(
    private val upstream: Flow<ApolloResponse<StorySearchQuery.SearchData>>,
) : Flow<List<SearchSourceDto>> {
    override suspend fun collect(collector: FlowCollector<List<SearchSourceDto>>) {
        // One list is emitted downstream per upstream response.
        upstream.collect(
            SearchResultFlowCollector(
                upstream = collector,
            )
        )
    }
}
