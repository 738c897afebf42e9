package com.evnetra.welnezo.ui.details

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import event.Event2
import timber.log.Timber
import app.welnezo.ending.ErrorState
import app.request2.DetailsUseCase

private fun DetailsViewModel.loadDetailsCatch(
    throwable: Throwable,
    request: DetailsUseCase.Request
) {
    Timber.e(throwable)
    // Network failures post the request back and skip Crashlytics; other errors post Finish
    // and are recorded.
    when (throwable) {
        is WelneZoException.NetworkException -> {
            mutableStoreEvent.postValue(Event2(request))
        }
        else -> {
            mutableEpisodeEvent.postValue(Event2(ErrorState.FinishError()))
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
}
