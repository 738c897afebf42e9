package com.evnetra.welnezo.ui.chat

import event.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the loading indicator once the ending request is over.
 */
internal fun ChatViewModel.reachEndingHideLoading(): suspend FlowCollector<*>.(Throwable?) -> Unit = {
	loadingEvent.setValue(Event(false))
}
