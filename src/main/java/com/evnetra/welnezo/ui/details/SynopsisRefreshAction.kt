/*
 * Click handler that only asks the details view model to refresh the story.
 */
package com.evnetra.welnezo.ui.details

/** Refreshes the story details. */
internal class SynopsisRefreshAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.refreshStory()
    }
}
