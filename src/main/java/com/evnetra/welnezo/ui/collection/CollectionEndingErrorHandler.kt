/*
 * Handles any failure while loading a story's ending collection by recording it to Crashlytics and
 * posting a finish error event.
 */
package com.evnetra.welnezo.ui.collection

import com.google.firebase.crashlytics.FirebaseCrashlytics
import event.Event2
import app.welnezo.ending.ErrorState

internal class CollectionEndingErrorHandler(private val model: CollectionViewModel) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        model.errorEvent.value = Event2(ErrorState.FinishError())
    }
}
