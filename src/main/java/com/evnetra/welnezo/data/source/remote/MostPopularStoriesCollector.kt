/*
 * Turns each daily popular story response into one UGCStoriesDto that keeps the list's version and
 * each entry's uGCStoryDto, and emits it to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyPopularUGCStoryQuery
import kotlinx.coroutines.flow.FlowCollector

class MostPopularStoriesCollector<T>(
    private val upstream: FlowCollector<UGCStoriesDto>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as ApolloResponse<ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData>
        // A response without data throws NullPointerException here, which ends the collection
        // instead of emitting.
        value.data!!
            .run {
                upstream.emit(
                    value = UGCStoriesDto(
                        version = listDailyUGCStoryByAppV2.version,
                        stories = listDailyUGCStoryByAppV2.list.map { it.uGCStoryDto },
                    )
                )
            }
    }
}
