/*
 * Turns loading off once the terms fetch ends, on success, error or cancellation.
 */
package com.evnetra.welnezo.ui.setting

import event.Event2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SettingViewModel.serviceTermsOnCompletion(collector: FlowCollector<*>, cause: Throwable?) {
    loadingEvents.postValue(Event2(false))
}
