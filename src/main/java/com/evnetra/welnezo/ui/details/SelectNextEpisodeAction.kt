package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.details.interactive.ActionState

/**
 * Selects the episode index carried by a Next button; other ActionState types fail the cast.
 */
class SelectNextEpisodeAction(private val fragment: DetailsFragment, private val button: ActionState) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectEpisode((button as ActionState.Next).episodeIndex)
    }
}
