/*
 * Extracts the new token string from each refresh-country-token mutation response and emits it,
 * one string per upstream response.
 */
package com.evnetra.welnezo.data.source.remote

import app.graphql.operation.GetRefreshCountryTokenMutation
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCountryTokenMapFlow(
    private val upstream: Flow<ApolloResponse<GetRefreshCountryTokenMutation.Data>>,
) : Flow<String> {
    /**
     * Missing response data makes checkNotNull throw IllegalStateException instead of emitting.
     */
    override suspend fun collect(collector: FlowCollector<String>) =
        upstream.collect { res ->
            val token = checkNotNull(res.data).refreshToken.token

            collector.emit(token)
        }
}
