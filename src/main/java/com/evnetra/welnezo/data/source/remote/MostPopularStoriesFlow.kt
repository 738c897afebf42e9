/*
 * Presents a flow of daily popular story responses as a flow of UGCStoriesDto. Each collect call
 * collects the source through a new MostPopularStoriesCollector, so every response becomes one
 * DTO.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListDailyPopularUGCStoryQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MostPopularStoriesFlow(
    private val source: Flow<ApolloResponse<ListDailyPopularUGCStoryQuery.DailyPopularUGCStoryData>>,
) : Flow<UGCStoriesDto> {

    override suspend fun collect(collector: FlowCollector<UGCStoriesDto>) {
        source.collect(MostPopularStoriesCollector(collector))
    }
}
