/*
 * A Flow of Unit that collects an untyped upstream flow and emits one Unit per upstream value
 * through ApiServiceImplSubscribeFlowCollector.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplSubscribeFlowMap(
    private val upstream: Flow<Any?>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ApiServiceImplSubscribeFlowCollector(collector))
    }
}
