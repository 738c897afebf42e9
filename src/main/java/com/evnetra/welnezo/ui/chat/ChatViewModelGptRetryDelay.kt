/*
 * Waits five seconds, resets the loading state, and then posts a retry event for the same script
 * param.
 */
package com.evnetra.welnezo.ui.chat

import app.request2.ScriptRequests
import kotlinx.coroutines.delay
import event.Event

internal class ChatViewModelGptRetryDelay(
    private val model : ChatViewModel,
    private val param : ScriptRequests.Param
) {
    suspend operator fun invoke() {
        delay(5000)
        model.resetLoadingState()
        // postValue allows posting from a thread that is not the main thread.
        model.retryEvent.postValue(Event(param))
    }
}
