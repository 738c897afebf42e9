/*
 * Swallows any throwable passed with its collector, so nothing is logged, rethrown or emitted.
 */
package com.evnetra.welnezo

import kotlinx.coroutines.flow.FlowCollector

internal class MainViewModelLogoutIgnoreError() {

    suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // ignore error
    }
}
