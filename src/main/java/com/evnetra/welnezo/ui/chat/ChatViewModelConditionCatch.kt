/*
 * Handles a failure from the condition flow: clears the requesting flag, logs the error with the
 * story start state and the entity, and emits a retry or a generic error.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.app.core.exception.WelneZoException
import app.request2.ConditionRequest
import event.Event
import timber.log.Timber
import app.welnezo.ending.ErrorState

// 조건 분기 오류 처리 : 네트워크 오류면 재시도 이벤트 발행
internal class ChatViewModelConditionCatch(
    private val model : ChatViewModel, // :NOCS
    private val param : ConditionRequest.Param
) {
    suspend fun handle(e : Throwable) {
        model.isRequesting.set(false)

        Timber.e(e)
        model.logger.logError(e, model.storyStartState.value, "조건 분기 과정에서 오류 발생 ${param.entity}")
        if (e is WelneZoException.NetworkException) {
            model.retryEvent.value = Event(param)
        } else {
            // Any throwable that is not a network failure ends here as NormalError, with no retry
            // offered.
            model.errorEvent.value = Event(ErrorState.NormalError())
        }

    }
}
