/*
 * Maps each story search response to the list of SearchSourceDto entries found under
 * searchStoryByAppV3, emitting one list per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.SearchSourceDto
import app.graphql.operation.StorySearchQuery
import kotlinx.coroutines.flow.FlowCollector

class SearchResultFlowCollector(
    private val upstream: FlowCollector<List<SearchSourceDto>>,
) : FlowCollector<ApolloResponse<StorySearchQuery.SearchData>> {
    override suspend fun emit(value: ApolloResponse<StorySearchQuery.SearchData>) {
        upstream.emit(
            value.data!!.searchStoryByAppV3.list.map {
                it.searchSourceDto
            }
        )
    }
}
