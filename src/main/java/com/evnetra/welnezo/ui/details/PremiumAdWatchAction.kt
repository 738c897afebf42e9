/*
 * Starts the offered episode after a rewarded ad: it passes the SuggestAdPass start type and
 * episode to the details view model with the rewarded detail-play ad type and a matching label
 * set.
 */
package com.evnetra.welnezo.ui.details

import quatatra.CategoryBase
import quatatra.LabelKind
import quatatra.LabelValue
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.model.details.interactive.SuggestAdPass

class PremiumAdWatchAction(
    private val fragment: DetailsFragment,
    private val suggestAdPass: SuggestAdPass,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Does nothing when the view model has no gaEvent, since startEpisode takes it as gaData.
        viewModel.gaEvent?.let {
            viewModel.startEpisode(
                startType = suggestAdPass.startType,
                episode = suggestAdPass.episode,
                admobType = AdmobType.REWARDED_PLAY_EPISODE_DETAIL,
                categories =
                    listOf<CategoryBase>(LabelKind.Rewarded, LabelKind.PlayEpisode, LabelValue.Detail).toSet(),
                gaData = it,
            )
        }
    }
}
