/*
 * Shows the loading indicator, then logs the start of the initial load.
 */
package com.evnetra.welnezo.ui.main.home

import event.Event2

import logging.EventLog
import kotlinx.coroutines.flow.FlowCollector
import event.Event

internal suspend fun HomeViewModel.onInitialLoadStart(flowCollector: FlowCollector<*>?) {
    loadingEvents.value = Event2(true)
    // this@onInitialLoadStart is the HomeViewModel receiver, so the logged name is its runtime
    // class name.
    EventLog.log("StartApp", "api", this@onInitialLoadStart::class.java.simpleName, "initialLoad")
}
