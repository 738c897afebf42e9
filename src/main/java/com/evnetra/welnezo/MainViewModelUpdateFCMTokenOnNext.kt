/*
 * Success callback for the FCM token update that only writes a debug log line.
 */
package com.evnetra.welnezo

import timber.log.Timber

internal object MainViewModelUpdateFCMTokenOnNext : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        Timber.d(p1.toString())
    }
}
