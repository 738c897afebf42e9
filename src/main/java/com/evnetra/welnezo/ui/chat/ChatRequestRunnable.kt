/*
 * Completion action for chat requests. Index 0 only reports `requestStartEpisode` as finished. Any
 * other index reports `getUserInputChoiceUseCase` as finished and also hides loading.
 */
package com.evnetra.welnezo.ui.chat

import event.Event
import io.reactivex.rxjava3.functions.Action

class ChatRequestRunnable(
    val viewModel: ChatViewModel,
    val index: Int
) : Action {
    override fun run() {
        when (index) {
            0 -> {
                viewModel.onUseCaseFinished("requestStartEpisode")
            }
            else -> {
                viewModel.onUseCaseFinished("getUserInputChoiceUseCase")
                viewModel.showLoading.setValue(Event(false))
            }
        }
    }
}
