package com.evnetra.welnezo.ui.main.home

import logging.EventLog
import kotlinx.coroutines.flow.FlowCollector
import event.Event

private suspend fun HomeViewModel.onInitialLoadStart(flowCollector: FlowCollector<Unit>?) {
    loadingEvents.value = Event(true)
    // Uses the runtime class's simple name, so a subclass logs its own name.
    EventLog.log("StartApp", "api", this@onInitialLoadStart::class.java.simpleName, "initialLoad")
}
