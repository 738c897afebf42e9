/*
 * Turns an untyped upstream flow into a Flow of Unit, one Unit per upstream emission, so
 * collectors learn only that an update arrived.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplUpdateCurrentPropsMap(
    private val upstream: Flow<Any?>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ApiServiceImplUpdateCurrentPropsCollector(collector))
    }
}
