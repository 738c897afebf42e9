/*
 * Handles a failed achievement load for AchievementViewModel: a missing server item becomes an
 * empty result, and any other error is recorded and turned into a finish error event.
 */
package com.evnetra.welnezo.ui.collection

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import event.Event2
import app.welnezo.ending.ErrorState

internal class AchievementLoadErrorHandler(private val model: AchievementViewModel) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        if (e is WelneZoException.ServerItemNotFound) {
            // Reported as a total of 0 paired with null achievements, not as an error event.
            model.achievementsLiveData.value = 0 to null
        } else {
            // Any other failure is recorded to Crashlytics and posted as a Finish.
            FirebaseCrashlytics.getInstance().recordException(e)
            model.errorEvent.value = Event2(ErrorState.FinishError())
        }
    }
}
