/*
 * Handles language update errors inside a flow's catch block by logging the error and reporting it
 * to Crashlytics.
 */
package com.evnetra.welnezo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<*>.handleUpdateLanguageError(e: Throwable) {
    Timber.e(e)
    FirebaseCrashlytics.getInstance().recordException(e)
}
