/*
 * Turns uncaught coroutine failures into error and loading events on the view model, so a failed
 * launch shows up as an error state instead of crashing.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import app.welnezo.ending.ErrorState
import event.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under the CoroutineExceptionHandler key, so any coroutine context that includes it
 * sends its uncaught exceptions here.
 */
class UgcExceptionHandler(
    val viewModel: UgcViewModel
): CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Network exceptions post a NetworkError with code 0 and are not recorded; any other
        // throwable posts a NormalError and is sent to Crashlytics.
        when (exception) {
            is WelneZoException.NetworkException -> {
                // 네트워크 에러 처리
                viewModel.errorEvents.postValue(Event(ErrorState.NetworkError(0)))
            }

            else -> {
                // 일반 에러 처리
                viewModel.errorEvents.postValue(Event(ErrorState.NormalError(null)))
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
        // Runs after either branch, so the loading indicator is cleared whatever the failure was.
        viewModel.loadingEvents.postValue(Event(false))
    }
}
