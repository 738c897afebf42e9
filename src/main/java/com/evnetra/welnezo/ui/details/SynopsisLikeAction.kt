/*
 * Forwards a like tap to the view model with the story id and the synopsis's like flag, and does
 * nothing until a synopsis state is available.
 */
package com.evnetra.welnezo.ui.details

import app.welnezo.ending.synopsisOf

/** Toggles like state from the synopsis screen. */
internal class SynopsisLikeAction(
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        val synopsisViewModel = fragment.viewModel
        val playbackStateData = synopsisViewModel.synopsisState.value ?: return
        val playbackState = playbackStateData
        val synopsis = playbackState.synopsisOf() ?: return
        // The flag passed is the value read before the tap.
        synopsis.let { synopsisViewModel.onClickLike(synopsisViewModel.storyId, it.isLike()) }
    }
}
