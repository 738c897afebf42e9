/*
 * Turns an untyped upstream flow into a String flow by collecting it with
 * ApiServiceImplLoginWithEmailCollector wrapped around the downstream collector.
 */
package com.evnetra.welnezo.data.source.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginWithEmailFlow(val upstream: Flow<@JvmSuppressWildcards Any?>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) = upstream
        .collect(
            ApiServiceImplLoginWithEmailCollector(collector)
        )
}
