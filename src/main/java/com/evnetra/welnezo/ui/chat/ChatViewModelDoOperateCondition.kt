/*
 * Builds and collects the condition flow for one request param, and uses a separate helper object
 * for each stage.
 */
package com.evnetra.welnezo.ui.chat

import app.request2.ConditionRequest
import com.evnetra.welnezo.usecase.impl.ProcConditionUseCaseImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// 조건 처리 흐름 : 오류 처리, 로딩 표시/숨김 후 결과 수집
internal class ChatViewModelDoOperateCondition(
    private val model : ChatViewModel,
    private val param : ConditionRequest.Param
) {
    suspend operator fun invoke(scope : CoroutineScope) {
        // The cast requires the concrete implementation, so any other use case throws
        // ClassCastException here.
        val conditionCore = (model.conditionUseCase as ProcConditionUseCaseImpl).invoke(param)
        val onCatch = ChatViewModelConditionCatch(model, param)
        // The catch operator only sees upstream errors, so exceptions from onStart or the
        // collector are not handled here, and the flow ends after handling.
        val caught = conditionCore.catch { e -> onCatch.handle(e) }
        val onStart = ChatViewModelConditionOnStart(model)
        val started = caught.onStart { onStart.invoke() }
        val onCompletion = ChatViewModelConditionOnCompletion(model)
        // onCompletion is outermost, so loading is hidden even after catch has handled an error.
        val completed = started.onCompletion { onCompletion.invoke() }
        val collector = ChatViewModelConditionCollect(scope, model, param)
        // collectLatest cancels a collector call that is still running when a newer value arrives.
        completed.collectLatest { script -> collector.invoke(script) }
    }
}
