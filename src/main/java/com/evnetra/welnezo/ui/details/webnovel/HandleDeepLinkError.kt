/*
 * Sets the episode event to a NormalError carrying null when the deep-link chapter load fails.
 */
package com.evnetra.welnezo.ui.details.webnovel

import app.welnezo.ending.ErrorState
import event.Event
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.handleDeepLinkError(vm: WebNovelDetailsViewModel) {
    vm.mutableEpisodeEvent.value = Event(ErrorState.NormalError(null))
}
