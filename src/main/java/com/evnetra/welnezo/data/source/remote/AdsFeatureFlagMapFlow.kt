/*
 * Wraps a splash query flow so that collecting it yields AdsFeatureFlagDto values. Each collect
 * call collects upstream anew through a fresh AdsFeatureFlagMapCollector sharing this apiService.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetSplashQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.welnezo.data.dto.AdsFeatureFlagDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AdsFeatureFlagMapFlow(
    private val upstream: Flow<ApolloResponse<GetSplashQuery.Data>>,
    private val apiService: ApiServiceImpl,
) : Flow<AdsFeatureFlagDto> {
    override suspend fun collect(downstream: FlowCollector<AdsFeatureFlagDto>) {
        upstream.collect(AdsFeatureFlagMapCollector(downstream, apiService))
    }
}
