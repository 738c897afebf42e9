/*
 * Turns a Unit flow into a Boolean flow that yields true for every upstream emission, using
 * SubscribeStoryFlowMappedCollector.
 */
package com.evnetra.welnezo.usecase.impl

import kotlinx.coroutines.flow.Flow

class SubscribeStoryFlowMappedFlow(
    private val upstream: Flow<Unit>
) : Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(SubscribeStoryFlowMappedCollector(collector))
    }
}
