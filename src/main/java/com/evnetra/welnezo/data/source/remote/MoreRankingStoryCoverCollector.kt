/*
 * Emits the item covers of each ranking response, in their original order, as one list to the
 * wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.StoryRankingCoverDto
import app.graphql.operation.HomeRankingListQuery
import kotlinx.coroutines.flow.FlowCollector

class MoreRankingStoryCoverCollector<T>(private val upstream: FlowCollector<List<StoryRankingCoverDto>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws if the value is not an ApolloResponse, or if its data is null or of another type.
        with((value as ApolloResponse<*>).data!! as HomeRankingListQuery.Data) {
            upstream.emit(ranking.items.map { it.coverDto })
        }
    }
}
