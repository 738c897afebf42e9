/*
 * Reports a saved story history by setting a fresh Event2 on the view model.
 */
package com.evnetra.welnezo.ui.chat

import event.Event2

internal class SaveStoryHistoryDone(
    private val model: ChatViewModel
) {
    suspend fun emit() = model.saveStoryHistoryEvent.setValue(
        Event2(Unit)
    )
}
