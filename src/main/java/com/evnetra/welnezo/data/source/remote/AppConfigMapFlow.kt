/*
 * Presents a flow of app config responses as a flow of AppConfigDto by routing every upstream
 * emission through AppConfigMapCollector, which also updates the cached config.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.adapter2.AppConfigDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.AppConfigQuery

class AppConfigMapFlow(
    private val upstream: Flow<ApolloResponse<AppConfigQuery.Data>>,
    private val apiService: ApiServiceImpl
) : Flow<AppConfigDto> {
    override suspend fun collect(collector: FlowCollector<AppConfigDto>) =
        upstream.collect(AppConfigMapCollector(collector, apiService))
}
