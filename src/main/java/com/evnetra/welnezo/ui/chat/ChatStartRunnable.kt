/*
 * Completion action that reports `startStory` (index 0) or `makeChoiceUseCase` (any other index)
 * as finished to the view model. In both cases it then hides the loading indicator.
 */
package com.evnetra.welnezo.ui.chat

import event.Event
import io.reactivex.rxjava3.functions.Action

class ChatStartRunnable(
    val viewModel: ChatViewModel,
    val index: Int
) : Action {
    override fun run() {
        when (index) {
            0 -> {
                viewModel.onUseCaseFinished("startStory")
                viewModel.showLoading.setValue(Event(false))
            }
            else -> {
                viewModel.onUseCaseFinished("makeChoiceUseCase")
                viewModel.showLoading.setValue(Event(false))
            }
        }
    }
}
