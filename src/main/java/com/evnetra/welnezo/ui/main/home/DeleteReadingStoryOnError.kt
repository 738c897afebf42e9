/*
 * Hides the loading indicator by posting Event2(false) to loadingEvents on a delete error.
 */
package com.evnetra.welnezo.ui.main.home

import event.Event2

import kotlinx.coroutines.flow.FlowCollector
import event.Event

private suspend fun HomeViewModel.onDeleteReadingStoryError(
    events: FlowCollector<Unit>?,
    e: Throwable?
) {
    loadingEvents.value = Event2(false)
}
