/*
 * Handles a failed reward check by recording the throwable in Crashlytics and logging it through
 * Timber.
 */
package com.evnetra.welnezo

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class MainViewModelCheckRewardOnError : Function1<Throwable, Unit> {

    override operator fun invoke(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Timber.e(e)
    }
}
