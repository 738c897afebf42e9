/*
 * Wraps a Unit collector so every upstream value, whatever its type, is forwarded downstream as
 * Unit.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplSubscribeFlowCollector(
    private val downstream: FlowCollector<Unit>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(Unit)
    }
}
