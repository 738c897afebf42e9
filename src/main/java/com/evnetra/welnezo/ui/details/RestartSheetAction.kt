/*
 * Restarts an episode from the restart sheet: reports its index to the event sender if present,
 * then has the view model handle the restart, passing the sheet's restartFromStart flag through.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class RestartSheetAction(
    private val fragment: DetailsFragment,
    private val data: DetailBottomSheet.RestartSheetData,
) : Function0<Unit> {
    override fun invoke() {
        fragment.eventSender?.sendEpisodeIndex(data.episode.index)

        fragment.viewModel.handleRestartEpisode(data.episode, data.restartFromStart)
    }
}
