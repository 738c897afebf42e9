package com.evnetra.welnezo.ui.details

/**
 * Opens the episode sheet for episode 1 with the flag set, and does nothing if that episode is not
 * found.
 */
class ShowFirstEpisodeSheetAction(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        val episode = model.findEpisode(1)
        if (episode != null) {
            model.showEpisodeSheet(episode, true)
        }
    }
}
