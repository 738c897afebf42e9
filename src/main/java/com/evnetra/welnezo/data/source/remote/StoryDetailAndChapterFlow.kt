/*
 * Adapts a flow of story-detail query responses into a flow of detail DTOs by routing it through
 * StoryDetailAndChapterCollector.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.StoryDetailDto
import app.graphql.operation.StoryDetailAndChapterQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoryDetailAndChapterFlow(
    private val upstream: Flow<ApolloResponse<StoryDetailAndChapterQuery.Data>>
) : Flow<StoryDetailDto?> {
    override suspend fun collect(collector: FlowCollector<StoryDetailDto?>) {
        // Each collect call starts its own collection of upstream and wraps only that caller's
        // collector.
        upstream.collect(StoryDetailAndChapterCollector(collector))
    }
}
