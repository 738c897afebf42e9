package com.evnetra.welnezo.ui.chat

class StoryMetaConsumer<T>(
    val viewModel: InstantTestViewModel
) : ci.c_2<bi.b_2> {

    /**
     * Each accepted value is registered with viewModel under "getStoryMetaUseCase".
     */
    override fun accept(it: bi.b_2) {
        viewModel.addDisposable("getStoryMetaUseCase", it)
    }
}
