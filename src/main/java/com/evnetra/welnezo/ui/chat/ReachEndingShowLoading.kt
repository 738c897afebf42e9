package com.evnetra.welnezo.ui.chat

import event.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the loading indicator when the ending request starts.
 */
internal fun ChatViewModel.reachEndingShowLoading(): suspend FlowCollector<*>.() -> Unit = {
	loadingEvent.setValue(Event(true))
}
