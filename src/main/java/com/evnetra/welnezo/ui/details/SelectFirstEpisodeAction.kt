package com.evnetra.welnezo.ui.details

/**
 * Callback that always selects episode index 1 in the details view model.
 */
class SelectFirstEpisodeAction(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectEpisode(1)
    }
}
