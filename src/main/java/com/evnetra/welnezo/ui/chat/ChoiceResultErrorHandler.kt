package com.evnetra.welnezo.ui.chat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import event.Event
import app.welnezo.ending.ErrorState

/**
 * Every error is sent to Crashlytics first. Network failures raise the network event, and
 * everything else raises a Finish with the default message.
 */
fun ChoiceStatisticsViewModel.errorHandler(): (Throwable) -> Unit = { exception ->
    FirebaseCrashlytics.getInstance().recordException(exception)
    when (exception) {
        is WelneZoException.NetworkException -> _networkErrorEvents.value = Event(Unit)
        else -> _errorEvents.value = Event(ErrorState.FinishError())
    }
}
