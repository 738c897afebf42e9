/*
 * Turns each daily current contest story response into one UGCStoriesDto with the list's version
 * and each entry's uGCStoryDto, and emits it to the wrapped collector in arrival order.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery
import kotlinx.coroutines.flow.FlowCollector

class WebNovelContestStoriesByMostPopularCollector<T>(
    private val upstream: FlowCollector<UGCStoriesDto>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as ApolloResponse<ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData>
        // A response without data throws NullPointerException here, which stops collection before
        // anything is emitted for it.
        value.data!!
            .run {
                upstream.emit(
                    value = UGCStoriesDto(
                        version = listDailyCurrentEPUBContestStoryByApp.version,
                        stories = listDailyCurrentEPUBContestStoryByApp.list.map { it.uGCStoryDto },
                    )
                )
            }
    }
}
