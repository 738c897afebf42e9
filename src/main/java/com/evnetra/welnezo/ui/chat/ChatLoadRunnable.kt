/*
 * Completion action for chat loading work. `index` chooses which use case is reported as finished
 * to the view model, and whether the loading indicator is hidden.
 */
package com.evnetra.welnezo.ui.chat

import event.Event
import io.reactivex.rxjava3.functions.Action

class ChatLoadRunnable(
    val viewModel: ChatViewModel,
    val index: Int
) : Action {
    override fun run() {
        when (index) {
            0 -> {
                viewModel.showLoading.setValue(Event(false))
            }
            1 -> {
                viewModel.onUseCaseFinished("getStoryMetaUseCase")
                viewModel.showLoading.setValue(Event(false))
            }
            else -> {
                viewModel.onUseCaseFinished("sendAchievementEventUseCase")
            }
        }
    }
}
