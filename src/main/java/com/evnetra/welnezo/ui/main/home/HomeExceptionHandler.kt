/*
 * Maps an uncaught coroutine failure to a user-facing outcome and then clears the loading
 * indicator. As a context element keyed by CoroutineExceptionHandler, it can be placed in a
 * coroutine context so that failures there reach handleException. All results go out through
 * postValue on the view model's event holders.
 */
package com.evnetra.welnezo.ui.main.home

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.welnezo.ending.ErrorState
import text.ResourceText

class HomeExceptionHandler(val viewModel: HomeViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A login failure posts a message and then navigates to login. A network failure posts
        // NetworkError(0). Anything else posts NormalError(null) and is recorded in Crashlytics.
        when (exception) {
            is WelneZoException.NeedLoginException -> {
                viewModel.messageEvents.postValue(Event2(ResourceText(R.string.common_screen_title_need_login)))
                Event2(
                    NavigationEvent.ToLogin(R.id.action_mainBottomNavHome_to_navLogin, false)
                ).run {
                    viewModel.mutableNavigationEvent.postValue(this)
                }
            }
            is WelneZoException.NetworkException -> viewModel.mutableErrorEvent.postValue(Event2(ErrorState.NetworkError(0)))
            else -> {
                viewModel.mutableErrorEvent.postValue(Event2(ErrorState.NormalError(null)))
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        // This runs after every branch, so loading is switched off whatever the failure was.
        viewModel.loadingEvents.postValue(Event2(false))
    }
}
