/*
 * Wraps an upstream string flow so that collecting it passes each upstream value on to the
 * caller's collector, unchanged and in order.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplSignUpWithSsoMap(
    val `$upstream`: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        `$upstream`.collect(object : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(value)
    }
})
    }
}
