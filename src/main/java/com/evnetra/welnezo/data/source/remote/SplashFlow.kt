/*
 * Turns splash query responses into a flow of SplashDto, routing each response through a
 * SplashFlowCollector built around the downstream collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.SplashDto
import app.graphql.operation.GetSplashQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SplashFlow(
    private val upstream: Flow<ApolloResponse<GetSplashQuery.Data>>,
) : Flow<SplashDto> {
    override suspend fun collect(collector: FlowCollector<SplashDto>) {
        // A fresh collector is created for each collection.
        upstream.collect(
            SplashFlowCollector(
                upstream = collector,
            )
        )
    }
}
