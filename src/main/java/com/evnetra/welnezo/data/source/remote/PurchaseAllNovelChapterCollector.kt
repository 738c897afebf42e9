/*
 * Collector that checks each upstream value is an ApolloResponse, throwing otherwise, and emits
 * one Unit downstream for each value.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class PurchaseAllNovelChapterCollector<T>(private val upstream: FlowCollector<Unit>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<*>
        upstream.emit(Unit)
    }
}
