/*
 * When deleting a reading story starts, posts a true loading event through postValue, so it can be
 * called off the main thread.
 */
package com.evnetra.welnezo.ui.main.common

import event.Event2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CommonBottomTabViewModel<*>.deleteReadingStoryStarted(each: FlowCollector<Unit>) {
    _loadingEvents.postValue(Event2(true))
}
