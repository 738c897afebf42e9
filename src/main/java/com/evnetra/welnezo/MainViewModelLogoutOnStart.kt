/*
 * On flow start, posts a true loading event; postValue may be called off the main thread.
 */
package com.evnetra.welnezo

import event.Event
import kotlinx.coroutines.flow.FlowCollector

internal class MainViewModelLogoutOnStart(
    val viewModel: MainViewModel
) {
    suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.loadingEvents.postValue(Event(true))
    }
}
