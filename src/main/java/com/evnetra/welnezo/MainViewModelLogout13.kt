package com.evnetra.welnezo

import kotlinx.coroutines.flow.FlowCollector

internal class MainViewModelLogout13() {

    /**
     * Neither the collector nor the error is read.
     */
    suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // ignore error
    }
}
