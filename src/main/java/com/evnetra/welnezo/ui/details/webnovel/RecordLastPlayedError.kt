/*
 * Logs a last-played load failure to Crashlytics; the FlowCollector receiver lets catch blocks
 * call it.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<*>.recordLastPlayedError(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
}
