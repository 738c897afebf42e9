/*
 * Wraps a flow of last-played query responses so that collecting it collects the upstream through
 * a WebNovelLastPlayedCollector, which converts each response before the caller's collector sees
 * it.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetLastPlayedWebNovelStoryQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.WebNovelLastPlayedInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WebNovelLastPlayedFlow(
    private val upstream: Flow<ApolloResponse<GetLastPlayedWebNovelStoryQuery.Data>>
) : Flow<WebNovelLastPlayedInfoDto> {
    override suspend fun collect(collector: FlowCollector<WebNovelLastPlayedInfoDto>) {
        upstream.collect(WebNovelLastPlayedCollector(collector))
    }
}
