/*
 * Runs when the condition flow ends, whether normally, by error or by cancellation.
 */
package com.evnetra.welnezo.ui.chat

import event.Event

internal class ChatViewModelConditionOnCompletion(
    private val model : ChatViewModel // :NOCS
) {
    suspend operator fun invoke() {
        // 로딩 화면 숨김
        model.loadingEvent.value = Event(false)
    }
}
