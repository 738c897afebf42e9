/*
 * Runs the view model's next-chat use case once for the script entity and save flag given at
 * construction. Upstream failures go to procExecuteChatError, and each emitted result goes to
 * procExecuteChatResult with the caller's scope and the captured chat list.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import app.request2.SaveEntityParams

/**
 * Executes the next-chat use case and routes results back into chat state.
 */
internal class ProcExecuteChat(
    private val viewModel: ChatViewModel,
    private val item: ScriptEntity,
    private val save: Boolean,
    private val currentList: List<Chat>
) {

    /**
     * Suspends until the flow completes; the scope is only passed on to the result handler.
     */
    suspend fun run(scope: CoroutineScope) {
        // catch comes before collect, so it handles only upstream failures, not exceptions thrown
        // in procExecuteChatResult.
        viewModel.nextChatUseCase(SaveEntityParams.SaveEntityParam(item, save))
            .catch { error ->
                procExecuteChatError(viewModel, error)
            }
            .collect { result ->
                procExecuteChatResult(scope, viewModel, currentList, result)
            }
    }
}
