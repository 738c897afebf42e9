/*
 * Adapts a flow of genre-list query responses into a flow of genre DTO lists by routing it through
 * UgcGenresCollector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.UGCStoryGenreDto
import app.graphql.operation.UgcGenreListQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UgcGenresFlow(
    private val upstream: Flow<ApolloResponse<UgcGenreListQuery.Data>>
) : Flow<List<UGCStoryGenreDto>> {
    override suspend fun collect(collector: FlowCollector<List<UGCStoryGenreDto>>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(UgcGenresCollector(collector))
    }
}
