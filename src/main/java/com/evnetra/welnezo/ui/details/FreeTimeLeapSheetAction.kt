/*
 * Handles the free-time-leap sheet action by reporting the episode index to the event sender when
 * one exists, then asking the view model to buy that episode at its listed price.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class FreeTimeLeapSheetAction(
    private val fragment: DetailsFragment,
    private val data: DetailBottomSheet.FreeTimeLeapSheetData,
) : Function0<Unit> {
    override fun invoke() {
        fragment.eventSender?.sendEpisodeIndex(data.episode.index)

        fragment.viewModel.purchase(data.episode, false, data.episode.price)
    }
}
