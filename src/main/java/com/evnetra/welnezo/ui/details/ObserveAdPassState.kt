/*
 * Collects the view model's ad-pass state. For each emission that carries an active skip-ads pass,
 * it shows the countdown view, sets it up for skip ads and restarts it with the time left until
 * that pass expires.
 */
package com.evnetra.welnezo.ui.details

import android.view.View
import com.evnetra.app.core.utils.TimeUtils
import com.evnetra.welnezo.ui.common.ExpireCountDownView
import kotlinx.coroutines.flow.collect

// Shows the skip-ads countdown whenever an active skip-ads pass is present.
internal suspend fun DetailsFragment.observeAdPassState(model: DetailsViewModel) {
    model.adPassStateFlow.collect { state ->
        state.activatedSkipAds?.let { activatedSkipAds ->
            TimeUtils.currentTime()?.let { currentTime ->
                with(binding.countDownView) {
                    visibility = View.VISIBLE
                    render(ExpireCountDownView.RenderType.SETUP_SKIP_ADS, null, null)
                    // Time left is expiry minus now, so an expiry of 5000 and a current time of
                    // 2000 give 3000.
                    val countDownTime = activatedSkipAds.willExpireAt.value - currentTime.toLong()
                    startCountDown(countDownTime, SkipAdsCountDownAction(this, this@observeAdPassState))
                }
            }
        }
    }
}
