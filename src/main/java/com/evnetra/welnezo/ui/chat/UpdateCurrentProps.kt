/*
 * Runs the story-id request use case in the view model scope and posts loading as true before it
 * starts. Network failures post a retry event carrying the same param, and other failures post a
 * normal error. Each emitted value clears the empty state when the chat queue is empty.
 */
package com.evnetra.welnezo.ui.chat

import androidx.lifecycle.viewModelScope
import com.evnetra.app.core.exception.WelneZoException
import domain.UpdateCurrentPropsUseCase.StoryIdRequestParam
import event.Event2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.welnezo.ending.ErrorState.NormalError

fun ChatViewModel.doUpdateCurrentProps(param: StoryIdRequestParam) {
    viewModelScope.launch {
        storyIdRequest.invoke(param)
            .catch { e ->
                if (e is WelneZoException.NetworkException) {
                    retryEvent.postValue(Event2(param))
                } else {
                    errorEvent.postValue(Event2(NormalError()))
                }
            }
            .onStart {
                loadingEvent.postValue(Event2(true))
            }
            .onCompletion {
                // This runs on success and on failure, because catch sits upstream and absorbs the
                // error.
                loadingEvent.postValue(Event2(false))
            }
            .collect {
                if (chatQueue.isEmpty()) {
                    updateEmptyState(false)
                }
            }
    }
}
