/*
 * Drops each upstream value and emits true in its place, one true per emission.
 */
package com.evnetra.welnezo.usecase.impl

import kotlinx.coroutines.flow.FlowCollector

class SubscribeStoryFlowMappedCollector<T>(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(true)
    }

}
