/*
 * Turns any flow into a Flow of Boolean by collecting it through
 * ApiServiceImplWritableCommentsCollector, one Boolean per upstream response.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplWritableCommentsMap(
    private val upstream: Flow<*>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(
            collector = ApiServiceImplWritableCommentsCollector(collector),
        )
}
