/*
 * Adapts a flow of today-genre story query responses into a flow of DTO lists by routing it
 * through TodayGenreUgcStoryCollector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.TodayGenreUgcStoryDto
import app.graphql.operation.TodayGenreUgcStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TodayGenreUgcStoryFlow(
    private val upstream: Flow<ApolloResponse<TodayGenreUgcStoryQuery.Data>>
) : Flow<List<TodayGenreUgcStoryDto>> {
    override suspend fun collect(collector: FlowCollector<List<TodayGenreUgcStoryDto>>) {
        // Each collect call starts its own upstream collection for that caller.
        upstream.collect(TodayGenreUgcStoryCollector(collector))
    }
}
