/*
 * Exposes main tab query responses as a flow of WebNovelMainTabDto. Each collect subscribes to the
 * upstream with a new WebNovelMainTabCollector that shares the given service for its extra fetch.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.WebNovelMainTabStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelMainTabDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebNovelMainTabFlow(
    private val upstream: Flow<ApolloResponse<WebNovelMainTabStoryQuery.Data>>,
    private val service: ApiServiceImpl
) : Flow<WebNovelMainTabDto> {
    override suspend fun collect(collector: FlowCollector<WebNovelMainTabDto>) {
        upstream.collect(WebNovelMainTabCollector(collector, service))
    }
}
