/*
 * Converts an untyped flow of SSO login mutation responses into a flow of token strings. Each call
 * to collect subscribes to the upstream again and wraps the caller in Collector, which unpacks
 * every value and forwards one token for each upstream emission.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.LoginWithSsoMutation

class LoginWithSsoFlow(private val upstream: Flow<@JvmSuppressWildcards Any?>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = upstream
        .collect(Collector(collector))

    class Collector<T>(private val upstream: FlowCollector<String>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws if the value is not an ApolloResponse, or if its data is null or not
            // LoginWithSsoMutation.LoginWithSsoData.
            val response = value as ApolloResponse<*>
            val data = response.data as LoginWithSsoMutation.LoginWithSsoData
            val token = data.loginUserWithSso.token
            upstream.emit(token)
        }
    }
}
