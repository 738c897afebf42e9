/*
 * Turns Apollo responses into a Flow of token strings, and each collect routes upstream through a
 * new SignUpWithEmailCollector that wraps the caller's collector.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SignUpWithEmailFlow(private val upstream: Flow<ApolloResponse<*>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SignUpWithEmailCollector(collector))
    }
}
