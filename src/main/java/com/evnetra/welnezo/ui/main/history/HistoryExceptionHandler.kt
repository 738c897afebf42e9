/*
 * Handles uncaught coroutine exceptions for HistoryViewModel. A network exception only posts a
 * loading event, while any other throwable is reported to Crashlytics and posts a generic error
 * state. It is a context element registered under CoroutineExceptionHandler.Key, so it takes
 * effect when added to a coroutine's context.
 */
package com.evnetra.welnezo.ui.main.history

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import app.welnezo.ending.ErrorState
import event.Event2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class HistoryExceptionHandler(
    private val viewModel: HistoryViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is WelneZoException.NetworkException -> {
                // postValue is used because the handler can run on a background thread, and
                // LiveData then delivers the value on the main thread.
                viewModel.loadingEvents2.postValue(Event2(Unit))
            }

            else -> {
                // Only non-network exceptions reach Crashlytics, so connectivity failures are
                // never recorded there.
                FirebaseCrashlytics.getInstance().recordException(exception)
                viewModel.heroEvents.postValue(Event2(ErrorState.NormalError(null)))
            }
        }
    }
}
