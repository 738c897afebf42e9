/*
 * Turns a flow of splash query responses into a flow of feature flags. The service passed in goes
 * on to FeatureFlagFlowMapCollector, which stores the parsed flags in the service's cache and
 * falls back to default flags on failure.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.FeatureFlagDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.GetSplashQuery

class FeatureFlagFlowMap(
    private val source: Flow<ApolloResponse<GetSplashQuery.Data>>, private val viewModel: ApiServiceImpl
) : Flow<FeatureFlagDto> {

    override suspend fun collect(collector: FlowCollector<FeatureFlagDto>) {
        source.collect(
            FeatureFlagFlowMapCollector(
                upstream = collector,
                viewModel = viewModel
            )
        )
    }
}
