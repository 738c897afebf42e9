/*
 * Passes each received Disposable to the view model's addDisposable under the fixed key
 * "getStoryMetaUseCase".
 */
package com.evnetra.welnezo.ui.chat

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class StoryMetaConsumer<T>(
    val viewModel: InstantTestViewModel
) : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        viewModel.addDisposable("getStoryMetaUseCase", it)
    }
}
