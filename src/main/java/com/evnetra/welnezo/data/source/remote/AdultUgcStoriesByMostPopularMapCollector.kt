/*
 * Maps each daily popular adult story response to a UGCStoriesDto, keeping the server version and
 * converting every list item, then emits the result to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.ListDailyPopularAdultUGCStoryQuery

class AdultUgcStoriesByMostPopularMapCollector<T>(
    private val upstream: FlowCollector<UGCStoriesDto>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<ListDailyPopularAdultUGCStoryQuery.Data>
        // A response without data throws NullPointerException here, so nothing is emitted for it.
        val data = response.data!!
        upstream.emit(
            UGCStoriesDto(
                version = data.listDailyUGCStoryByAppV2.version,
                stories = data.listDailyUGCStoryByAppV2.list.map { it.uGCStoryDto }
            )
        )
    }
}
