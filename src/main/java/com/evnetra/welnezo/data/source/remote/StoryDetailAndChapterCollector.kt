/*
 * Unwraps each story-detail query response to its detail DTO and emits it to the wrapped
 * collector, one value per response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.adapter2.StoryDetailDto
import app.graphql.operation.StoryDetailAndChapterQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

internal class StoryDetailAndChapterCollector(
    private val downstream: FlowCollector<StoryDetailDto?>
) : FlowCollector<ApolloResponse<StoryDetailAndChapterQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<StoryDetailAndChapterQuery.Data>) {
        // If the response has no data, !! throws and ends the upstream collection.
        val items = value.data!!
            .detail.detailDto
        downstream.emit(items)
    }
}
