/*
 * When deleting a reading story fails, posts a false loading event so the loading state ends.
 */
package com.evnetra.welnezo.ui.main.common

import event.Event2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CommonBottomTabViewModel<*>.deleteReadingStoryFailed(each: FlowCollector<Unit>, it: Throwable) {
    _loadingEvents.postValue(Event2(false))
}
