/*
 * Turns uncaught coroutine failures into error events on the bottom-tab view model, and sits in a
 * coroutine context under the CoroutineExceptionHandler key.
 */
package com.evnetra.welnezo.ui.main.common

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import app.welnezo.ending.ErrorState
import event.Event2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CommonBottomTabExceptionHandler(
    private val viewModel: CommonBottomTabViewModel<*>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, e: Throwable) {
        // Network failures become a network error with no Crashlytics report, while any other
        // throwable becomes a generic error and is recorded.
        if(e is WelneZoException.NetworkException){
            viewModel.errorEvents.value = Event2(ErrorState.NetworkError(0))
        }else{
            viewModel.errorEvents.value = Event2(ErrorState.NormalError(null))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
