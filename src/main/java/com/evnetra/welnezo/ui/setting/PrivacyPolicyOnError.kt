/*
 * Records the terms fetch exception in Crashlytics, then posts a normal error state built with a
 * null argument.
 */
package com.evnetra.welnezo.ui.setting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import app.welnezo.ending.ErrorState

internal suspend fun SettingViewModel.privacyPolicyOnError(collector: FlowCollector<*>, e: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(e)
    errorState.postValue(ErrorState.NormalError(null))
}
