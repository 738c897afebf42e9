/*
 * Exposes an untyped flow of update-language responses as a Flow of String by collecting it
 * through ApiServiceImplUpdateLanguageCollector.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiServiceImplUpdateLanguageMap(
    private val upstream: Flow<Any?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ApiServiceImplUpdateLanguageCollector(collector))
    }
}
