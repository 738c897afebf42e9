/*
 * Turns each upstream value into one Unit emission; the value is first cast to ApolloResponse, so
 * a value of any other type throws before anything is emitted.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class CancelLikeStoryMapCollector<T>(private val upstream: FlowCollector<Unit>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val response = value as ApolloResponse<*>

        upstream.emit(Unit)
    }
}
