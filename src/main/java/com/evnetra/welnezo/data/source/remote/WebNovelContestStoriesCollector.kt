/*
 * Turns each current contest story response into one UGCStoriesDto that copies the list's version
 * and each entry's uGCStoryDto, and emits it to the wrapped collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.UGCStoriesDto
import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.operation.ListCurrentEpubContestStoryQuery
import kotlinx.coroutines.flow.FlowCollector

class WebNovelContestStoriesCollector<T>(
    private val upstream: FlowCollector<UGCStoriesDto>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as ApolloResponse<ListCurrentEpubContestStoryQuery.Data>
        // A response without data throws NullPointerException here, which ends the collection
        // instead of emitting.
        value.data!!
            .run {
                upstream.emit(
                    value = UGCStoriesDto(
                        version = listCurrentEPUBContestStoryByApp.version,
                        stories = listCurrentEPUBContestStoryByApp.list.map { it.uGCStoryDto },
                    )
                )
            }
    }
}
