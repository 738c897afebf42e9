/*
 * Handles a Throwable by first publishing a NormalError episode event on the view model and then
 * recording the cause with Crashlytics.
 */
package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.welnezo.model.IChapter
import event.Event2
import app.welnezo.ending.ErrorState

class PushOptInErrorHandler<Chapter: IChapter>(
    private val viewModel: CommonDetailsViewModel<Chapter>,
) {
    suspend operator fun invoke(cause: Throwable) {
        viewModel.mutableEpisodeEvent.setValue(Event2(ErrorState.NormalError()))
        FirebaseCrashlytics.getInstance().recordException(cause)
    }
}
