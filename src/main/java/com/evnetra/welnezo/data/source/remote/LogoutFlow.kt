/*
 * Turns an untyped flow of logout responses into a Unit flow, clearing the service's
 * playScriptManager state for each value. A value that is not an ApolloResponse makes the cast
 * throw before anything is cleared.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutFlow(private val upstream: Flow<@JvmSuppressWildcards Any?>, private val apiService: ApiServiceImpl) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream
        .collect(Collector(collector, apiService))

    class Collector<T>(private val upstream: FlowCollector<Unit>, private val apiService: ApiServiceImpl) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            val response = value as ApolloResponse<*>
            // Reset the values kept by the service's manager
            apiService.playScriptManager.playInfo = null
            apiService.playScriptManager.currentUser = null
            // Emitted only after both fields are set to null, so downstream code runs with that
            // state already reset.
            upstream.emit(Unit)
        }
    }
}
