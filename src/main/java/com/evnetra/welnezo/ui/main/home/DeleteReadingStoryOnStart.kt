/*
 * Shows the loading indicator by posting Event2(true) to loadingEvents when a delete starts.
 */
package com.evnetra.welnezo.ui.main.home

import event.Event2

import kotlinx.coroutines.flow.FlowCollector
import event.Event

private suspend fun HomeViewModel.onDeleteReadingStoryStart(cause: FlowCollector<Unit>?) {
    loadingEvents.value = Event2(true)
}
