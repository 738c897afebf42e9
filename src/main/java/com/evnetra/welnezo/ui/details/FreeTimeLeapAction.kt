/*
 * Confirms the free time leap sheet: it logs the episode index through eventSender when one
 * exists, then restarts that episode via the view model with false.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

class FreeTimeLeapAction(
    private val fragment: DetailsFragment,
    private val data: DetailBottomSheet.FreeTimeLeapSheet,
) : () -> Unit {
    override fun invoke() {
        fragment.eventSender?.trackIndex(data.episode.index)
        fragment.viewModel.handleRestartEpisode(data.episode, false)
    }
}
