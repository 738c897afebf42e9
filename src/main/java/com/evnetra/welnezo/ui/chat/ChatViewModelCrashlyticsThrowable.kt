/*
 * Function object that records a throwable in Crashlytics as a non-fatal exception.
 */
package com.evnetra.welnezo.ui.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object ChatViewModelCrashlyticsThrowable : (Throwable) -> Unit {
    override fun invoke(invoke: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(invoke)
    }
}
