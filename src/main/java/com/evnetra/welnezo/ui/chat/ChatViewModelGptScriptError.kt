/*
 * Handles a failed script request: it logs to Crashlytics only when retryCount is exactly 2, sets
 * scriptLoading, and then posts a retry event after a delay or at once.
 */
package com.evnetra.welnezo.ui.chat

import app.request2.ScriptRequests
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import event.Event
import timber.log.Timber

internal class ChatViewModelGptScriptError(
    private val param : ScriptRequests.Param,
    private val model : ChatViewModel,
    private val isRetry : Boolean,
    private val scope : CoroutineScope
) {
    suspend operator fun invoke(err : Throwable) {
        if (param.retryCount == 2) {
            Timber.e(err.toString())
            FirebaseCrashlytics.getInstance().recordException(err)
        }
        model.scriptLoading.postValue(true)
        if (isRetry) {
            // Launched in the given scope, so this call returns without waiting out the
            // five-second delay.
            scope.launch { ChatViewModelGptRetryDelay(model, param).invoke() }
        } else {
            model.resetLoadingState()
            model.retryEvent.postValue(Event(param))
        }
    }
}
