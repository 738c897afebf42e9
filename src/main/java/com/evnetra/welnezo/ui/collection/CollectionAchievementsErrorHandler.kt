/*
 * Handles a failed achievement load for CollectionViewModel: a missing server item publishes a
 * count of 0 for the current page, and any other error is recorded and posted as a finish error
 * event.
 */
package com.evnetra.welnezo.ui.collection

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import event.Event2
import app.welnezo.ending.ErrorState

internal class CollectionAchievementsErrorHandler(private val model: CollectionViewModel) : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        if (e is WelneZoException.ServerItemNotFound) {
            model.achievementCountLiveData.value = Triple(model.pageIndex, 0, model.pageType)
        } else {
            // Other failures are recorded to Crashlytics and posted as a Finish.
            FirebaseCrashlytics.getInstance().recordException(e)
            model.errorEvent.value = Event2(ErrorState.FinishError())
        }
    }
}
