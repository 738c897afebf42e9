/*
 * Error handler for chat execution that only clears the processing flag and ignores the throwable.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.flow.FlowCollector

private suspend fun ChatViewModel.procExecuteChatCatch(
    it: FlowCollector<ScriptEntity?>,
    throwable: Throwable,
) {
    isProcessing.set(false)
}
