/*
 * Turns loading on before the terms flow emits anything.
 */
package com.evnetra.welnezo.ui.setting

import event.Event2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SettingViewModel.privacyPolicyOnStart(collector: FlowCollector<*>) {
    loadingEvents.postValue(Event2(true))
}
