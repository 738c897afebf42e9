/*
 * Converts each response of the current-contest story query into a UGCStoriesDto holding the
 * list's version and stories, and forwards it to the wrapped collector;
 * CurrentContestStoriesMapFlow feeds it.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import app.graphql.operation.ListCurrentInteractiveContestStoryQuery
import kotlinx.coroutines.flow.FlowCollector

class CurrentContestStoriesCollector<T>(
    private val upstream: FlowCollector<UGCStoriesDto>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<*>
        // Data must be non-null and of this query's Data type, or the !! or the cast throws before
        // anything is emitted.
        upstream.emit(
            UGCStoriesDto(
                version = (response.data!! as ListCurrentInteractiveContestStoryQuery.Data).listCurrentInteractiveContestStoryByApp.version,
                stories = (response.data!! as ListCurrentInteractiveContestStoryQuery.Data).listCurrentInteractiveContestStoryByApp.list.map { it.uGCStoryDto }
            )
        )
    }
}
