package com.evnetra.welnezo.ui.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Logs and reports a failure while saving the story history.
 */
internal class SaveStoryHistoryErrorHandler {
    /**
     * Logs and reports the error only. It is neither rethrown nor shown to the user.
     */
    suspend fun invoke(e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
