/*
 * Records the given throwable in Crashlytics and does nothing else.
 */
package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ShowReportDialogErrorHandler() {
    suspend fun handle(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
