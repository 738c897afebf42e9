/*
 * Error callback that reports the throwable to Firebase Crashlytics as a non-fatal exception.
 */
package com.evnetra.welnezo

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object MainViewModelReceiveRewardOnError : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(p1)
    }
}
