/*
 * Turns loading off when the language flow ends, whether it completed, failed or was cancelled.
 */
package com.evnetra.welnezo.ui.setting

import event.Event2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SettingViewModel.getSystemLanguagesOnCompletion(collector: FlowCollector<*>, cause: Throwable?) {
    loadingEvents.postValue(Event2(false))
}
