/*
 * Builds the expiry countdown view for an active skip-ads pass, sized to the parent's width. Setup
 * and countdown happen only when TimeUtils.currentTime() returns a value; otherwise the view comes
 * back untouched. When the countdown ends, it switches to the timeout layout, whose two callbacks
 * open the ads store tab or reset the pass.
 */
package com.evnetra.welnezo.ui.details.webnovel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.ui.common.ExpireCountDownView

internal class CountDownViewFactory(
    private val skipAds: User.ActivatedSkipAds,
    private val viewModel: WebNovelDetailsViewModel
) : (Context) -> ExpireCountDownView {
    override operator fun invoke(context: Context) = ExpireCountDownView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        TimeUtils.currentTime()?.let {
            visibility = View.VISIBLE
            render(ExpireCountDownView.RenderType.SETUP_SKIP_ADS, null, null)
            // Remaining time is expiry minus now, e.g. expiry 10000 and now 4000 give 6000.
            startCountDown(skipAds.willExpireAt.toEpochMillis() - it.toLong()) {
                render(ExpireCountDownView.RenderType.TIMEOUT_SKIP_ADS,
                    { viewModel.navigateToStore(StoreTab.ADS) }) { viewModel.resetAdPass() }
            }
        }
    }
}
