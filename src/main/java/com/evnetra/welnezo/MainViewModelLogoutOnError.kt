/*
 * On failure, clears loading by setting a false loading event; setValue must run on the main
 * thread.
 */
package com.evnetra.welnezo

import event.Event
import kotlinx.coroutines.flow.FlowCollector

internal class MainViewModelLogoutOnError(
    val viewModel: MainViewModel
) {
    suspend fun invoke(collector: FlowCollector<*>, e: Throwable) {
        viewModel.loadingEvents.setValue(Event(false))
    }
}
