/*
 * Handles one script entity: a non-null entity goes to procScript with the current chats, while
 * null ends execution by clearing the processing and script-running flags.
 */
package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Chat
import com.evnetra.welnezo.usecase.entities.ScriptEntity
import kotlinx.coroutines.CoroutineScope

private suspend fun ChatViewModel.procExecuteChatEntity(
    it: CoroutineScope,
    scriptEntity: ScriptEntity?,
    currentChatList: List<Chat>,
) {
    when {
        scriptEntity != null -> {
            procScript(scriptEntity, currentChatList)
        }
        else -> {
            isProcessing.set(false)
            setScriptRunning(false)
        }
    }
}
