/*
 * Turns a flow of script-statement query responses into a flow of RemoteScriptDto by collecting
 * upstream through a RemoteScriptFlowCollector that converts each response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.RemoteScriptDto
import app.graphql.operation.GetRemoteScriptStatementsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteScriptFlow(
    private val upstream: Flow<ApolloResponse<GetRemoteScriptStatementsQuery.Data>>,
    private val apiService: ApiServiceImpl,
    private val chapterId: Int,
    private val blockKey: String,
) : Flow<RemoteScriptDto> {
    override suspend fun collect(collector: FlowCollector<RemoteScriptDto>) {
        // Each collect call wraps the given collector anew, so every collection converts its
        // responses with the same chapterId and blockKey.
        upstream.collect(
            RemoteScriptFlowCollector(
                upstream = collector,
                apiService = apiService,
                chapterId = chapterId,
                blockKey = blockKey,
            )
        )
    }
}
