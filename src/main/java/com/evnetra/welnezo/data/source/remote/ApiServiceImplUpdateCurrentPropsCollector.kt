/*
 * Collector used by ApiServiceImplUpdateCurrentPropsMap: each received value, of any type, is
 * dropped and a single Unit is emitted downstream.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplUpdateCurrentPropsCollector(
    private val downstream: FlowCollector<Unit>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(Unit)
    }
}
