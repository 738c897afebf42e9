package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.model.Chat
import kotlinx.coroutines.delay
import event.Event2

// Scrolls to the last chat that belongs to the given choice.
internal suspend fun ChatViewModel.goToChoiceAfterDelay(choiceId: Int) {
    val chats = currentChatList()
    val choiceIndex =
        chats.indexOfLast { chat ->
            (chat as? Chat.Image)?.choiceId == choiceId || (chat as? Chat.ReviewStatistics)?.choiceId == choiceId
        }
    // indexOfLast gives -1 when no Image or ReviewStatistics chat has this choiceId, so nothing
    // scrolls.
    if (choiceIndex < 0) {
        return
    }
    delay(500)
    scrollToChoiceEvent.setValue(Event2(choiceIndex))
}
