package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Chat

/**
 * Per-batch handler: appends the newly arrived chats to the loaded chat list
 * via [updateChatList], then calls [updateChatState].
 */
internal fun ChatViewModel.remoteScriptApply(): suspend (List<Chat>) -> Unit = { newValues ->
	updateChatList(loadedChats.toList() + newValues, true)
	updateChatState(false)
}
