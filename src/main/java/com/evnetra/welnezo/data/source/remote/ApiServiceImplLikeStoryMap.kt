/*
 * Turns any flow into a Flow of Unit, one Unit per upstream item, via
 * ApiServiceImplLikeStoryCollector.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplLikeStoryMap(private val upstream: Flow<*>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = upstream.collect(ApiServiceImplLikeStoryCollector(collector))
}
