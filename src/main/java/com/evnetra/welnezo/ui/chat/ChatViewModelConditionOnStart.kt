/*
 * Runs before the condition flow starts emitting, calling showLoading and then emitting an event.
 */
package com.evnetra.welnezo.ui.chat

import event.Event

internal class ChatViewModelConditionOnStart(
    private val model : ChatViewModel // :NOCS
) {
    suspend operator fun invoke() {
        // 로딩 화면 노출
        model.showLoading()
        model.loadingEvent.value = Event(true)
    }
}
