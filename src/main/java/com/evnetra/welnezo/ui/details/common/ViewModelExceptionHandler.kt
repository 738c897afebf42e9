/*
 * Turns uncaught coroutine failures in the details view model into error events on its
 * mutableEpisodeEvent.
 */
package com.evnetra.welnezo.ui.details.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.model.IChapter
import event.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.welnezo.ending.ErrorState

/**
 * It registers under the CoroutineExceptionHandler key, so placing it in a coroutine context makes
 * it the handler for exceptions that are not caught inside the coroutines.
 */
class ViewModelExceptionHandler(
    val viewModel: CommonDetailsViewModel<IChapter>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Network failures become Network(0) and are not recorded. All other exceptions are
     * recorded to Crashlytics and shown as Normal().
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is WelneZoException.NetworkException -> {
                // postValue is used here rather than setValue because the handler runs on whatever
                // thread the failing coroutine was on. The 0 passed to NetworkError is fixed and
                // does not come from the exception.
                viewModel.mutableEpisodeEvent.postValue(Event(ErrorState.NetworkError(0)))
            }
            else -> {
                FirebaseCrashlytics.getInstance().recordException(exception)
                viewModel.mutableEpisodeEvent.postValue(Event(ErrorState.NormalError()))
            }
        }
    }
}
