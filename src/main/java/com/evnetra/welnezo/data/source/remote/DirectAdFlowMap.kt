/*
 * Turns a flow of direct-ad query responses into a flow of nullable ad DTOs, one DTO per response.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.DirectAdDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.DirectAdQuery

class DirectAdFlowMap(
    private val source: Flow<ApolloResponse<DirectAdQuery.Data>>,
) : Flow<DirectAdDto?> {

    /**
     * Each call collects the source again, through a new DirectAdFlowMapCollector that wraps the
     * caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<DirectAdDto?>) =
        source.collect(DirectAdFlowMapCollector(collector))
}
