/*
 * Converts each daily contest story response into a UGCStoriesDto of version and stories and
 * forwards it to the wrapped collector, which MostPopularContestStoriesMapFlow supplies.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import app.graphql.operation.ListDailyContestStoryQuery
import kotlinx.coroutines.flow.FlowCollector

class MostPopularContestStoriesCollector<T>(
    private val upstream: FlowCollector<UGCStoriesDto>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<*>
        // mapNotNull drops null list entries and entries whose uGCStoryDto is null, so stories can
        // be shorter than the list; null or mistyped data throws before emitting.
        upstream.emit(
            UGCStoriesDto(
                version = (response.data!! as ListDailyContestStoryQuery.ListDailyContestStoryData).listDailyCurrentInteractiveContestStoryByApp.version,
                stories = (response.data!! as ListDailyContestStoryQuery.ListDailyContestStoryData).listDailyCurrentInteractiveContestStoryByApp.list.mapNotNull { it?.uGCStoryDto }
            )
        )
    }
}
