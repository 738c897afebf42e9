/*
 * Turns a flow of finished-chapter query responses into a flow of FinishedChapterInfoDto,
 * collecting the source through FinishedChapterInfoFlowMapCollector each time it is collected.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.FinishedChapterInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetFinishedChapterInfoQuery

class FinishedChapterInfoFlowMap(private val source: Flow<ApolloResponse<GetFinishedChapterInfoQuery.Data>>) :
    Flow<FinishedChapterInfoDto> {

    override suspend fun collect(collector: FlowCollector<FinishedChapterInfoDto>) {
        source.collect(FinishedChapterInfoFlowMapCollector(collector))
    }
}
