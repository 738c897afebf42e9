/*
 * Reports a terms lookup failure to Crashlytics and shows a generic error with no message
 * resource.
 */
package com.evnetra.welnezo.ui.store

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.welnezo.ending.ErrorState
import event.Event2

internal fun StoreViewModel.onClickUsePolicyError(exception: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(exception)
    messageEvents.value = Event2(ErrorState.NormalError(null))
}
