/*
 * An RxJava Action that ends the loading state of the instant test screen. Type 0 only posts false
 * to loadingEvents, while any other type first reports a "makeChoiceUseCase" error.
 */
package com.evnetra.welnezo.ui.chat

import io.reactivex.rxjava3.functions.Action
import event.Event2

class InstantTestStatusRunnable(
    private val viewModel: InstantTestViewModel,
    private val type: Int
) : Action {
    override fun run() {
        when (type) {
            0 -> viewModel.loadingEvents.postValue(Event2(false))
            else -> {
                // The error is reported before loading is switched off, so both happen on this
                // path.
                viewModel.reportError("makeChoiceUseCase")
                viewModel.loadingEvents.postValue(Event2(false))
            }
        }
    }
}
