/*
 * Converts each UGC story list response into a UGCStoriesDto with the list's version and stories
 * and forwards it to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import app.graphql.operation.ListUgcStoryQuery
import kotlinx.coroutines.flow.FlowCollector

class UgcStoriesCollector<T>(
    private val upstream: FlowCollector<UGCStoriesDto>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<*>
        // Here map keeps one story element per list item; null or mistyped data throws before
        // emitting.
        upstream.emit(
            UGCStoriesDto(
                version = (response.data!! as ListUgcStoryQuery.ListUgcStoryData).listUGCStoryByApp.version,
                stories = (response.data!! as ListUgcStoryQuery.ListUgcStoryData).listUGCStoryByApp.list.map { it.uGCStoryDto }
            )
        )
    }
}
