package com.evnetra.welnezo.ui.details

/**
 * Subscribes to the story whose id the details view model currently holds.
 */
class SubscribeStoryAction(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        model.subscribeStory(model.storyId)
    }
}
