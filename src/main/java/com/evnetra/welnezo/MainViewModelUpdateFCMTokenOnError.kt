/*
 * Error callback for the FCM token update that only logs the error.
 */
package com.evnetra.welnezo

import timber.log.Timber

internal object MainViewModelUpdateFCMTokenOnError : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
