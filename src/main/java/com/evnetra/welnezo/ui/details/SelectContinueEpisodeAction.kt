package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.details.interactive.ActionState

/**
 * Selects the episode index carried by a Continue button; any other ActionState fails the cast.
 */
class SelectContinueEpisodeAction(private val fragment: DetailsFragment, private val button: ActionState) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectEpisode((button as ActionState.Continue).episodeIndex)
    }
}
