/*
 * Turns loading on before the combined language flow emits anything.
 */
package com.evnetra.welnezo.ui.setting

import event.Event2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SettingViewModel.getSystemLanguagesOnStart(collector: FlowCollector<*>) {
    loadingEvents.postValue(Event2(true))
}
