/*
 * Publishes a one-shot reward event on success; zero or negative values emit nothing.
 */
package com.evnetra.welnezo

import event.Event

class MainViewModelCheckRewardOnSuccess(
    private val viewModel: MainViewModel
) : Function1<Int, Unit> {

    override operator fun invoke(it: Int) {
        if (it > 0) {
            viewModel.rewardEvent.setValue(Event(it))
        }
    }
}
