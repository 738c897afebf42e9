/*
 * Emits Unit downstream for each upstream value and discards the value itself.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplLikeStoryCollector<T>(private val upstream: FlowCollector<Unit>) : FlowCollector<T> {
    override suspend fun emit(value: T) = upstream.emit(Unit)
}
