/*
 * Function object that sends each Throwable it receives to Crashlytics as a recorded exception.
 */
package com.evnetra.welnezo.ui.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object crashReporter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
