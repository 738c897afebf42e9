/*
 * Presents a flow of daily current contest story responses as a flow of UGCStoriesDto. Each
 * collect call collects the source once through a new
 * WebNovelContestStoriesByMostPopularCollector, so every response becomes exactly one DTO.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyCurrentEpubContestStoryQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebNovelContestStoriesByMostPopularFlow(
    private val source: Flow<ApolloResponse<ListDailyCurrentEpubContestStoryQuery.ListDailyCurrentEpubContestStoryData>>,
) : Flow<UGCStoriesDto> {

    override suspend fun collect(collector: FlowCollector<UGCStoriesDto>) {
        source.collect(WebNovelContestStoriesByMostPopularCollector(collector))
    }
}
