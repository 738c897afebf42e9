/*
 * Renders the countdown view in its skip-ads timeout mode, handing it one action that opens the
 * store's ads tab and one that resets the ad pass, both bound to this fragment.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.ui.common.ExpireCountDownView

/** Renders and wires the ad-skip countdown view. */
internal class SkipAdsCountdownAction(
    private val view: ExpireCountDownView,
    private val fragment: DetailsFragment,
) : () -> Unit {

    override fun invoke() {
        view.render(
            ExpireCountDownView.RenderType.TIMEOUT_SKIP_ADS,
            SkipAdsStoreAction(fragment),
            SkipAdsEndAction(fragment)
        )
    }
}
