/*
 * Presents a flow of current contest story responses as a flow of UGCStoriesDto. Each collect call
 * collects the source through a new WebNovelContestStoriesCollector, so every response becomes one
 * DTO.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListCurrentEpubContestStoryQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebNovelContestStoriesFlow(
    private val source: Flow<ApolloResponse<ListCurrentEpubContestStoryQuery.Data>>,
) : Flow<UGCStoriesDto> {

    override suspend fun collect(collector: FlowCollector<UGCStoriesDto>) {
        source.collect(WebNovelContestStoriesCollector(collector))
    }
}
