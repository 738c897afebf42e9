/*
 * Maps each adult UGC story list response to one UGCStoriesDto, keeping the list version and the
 * story from every item in order.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.ListAdultUGCStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.UGCStoriesDto
import kotlinx.coroutines.flow.FlowCollector

internal class AdultUgcStoriesMapCollector(
    private val downstream: FlowCollector<UGCStoriesDto>,
) : FlowCollector<ApolloResponse<ListAdultUGCStoryQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<ListAdultUGCStoryQuery.Data>) {
        // A null data throws out of emit; nothing here catches it.
        value.data!!.listUGCStoryByApp.run {
            downstream.emit(
                UGCStoriesDto(
                    version = version,
                    stories = list.map { it.uGCStoryDto },
                ),
            )
        }
    }
}
