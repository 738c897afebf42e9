/*
 * Wraps a reading history query flow so that collectors receive StoryMoreReadingDto lists.
 * MoreReadingStoryCoverCollector does the mapping for each response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.StoryMoreReadingDto
import app.graphql.operation.UserHistoryMoreListQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreReadingStoryCoverFlow(private val upstream: Flow<ApolloResponse<UserHistoryMoreListQuery.UserHistoryMoreListData>>) : Flow<List<StoryMoreReadingDto>> {
    override suspend fun collect(collector: FlowCollector<List<StoryMoreReadingDto>>) {
        // Mapping happens inside the upstream's emit, so a slow downstream collector also suspends
        // the upstream.
        upstream.collect(MoreReadingStoryCoverCollector(collector))
    }
}
