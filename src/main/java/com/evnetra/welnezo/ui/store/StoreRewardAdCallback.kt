package com.evnetra.welnezo.ui.store

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.model.StoreAdmobEvent
import com.evnetra.welnezo.utils.getRewardedMediaUrl
import timber.log.Timber

/**
 * StoreFragment Admob 광고 콜백
 */
class StoreRewardAdCallback(
    val fragment: StoreFragment,
    val event: StoreAdmobEvent,
    val ad: RewardedAd
) : FullScreenContentCallback() {

    /**
     * Dropping the fragment's reference means the next reward needs a fresh load.
     */
    override fun onAdDismissedFullScreenContent() {
        // Called when the content is dismissed.
        Timber.d("Admob Ad was dismissed.")
        fragment.rewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when content fails to show.
        Timber.d("Admob Ad failed to show.")
        // Cleared as on dismissal, so a failed show leaves nothing to retry.
        fragment.rewardedAd = null
    }

    /**
     * The media URL comes from fragment.rewardedAd, while the ad source fields come from this
     * callback's own ad.
     */
    override fun onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Timber.d("Admob Ad showed fullscreen content.")

        // Ga event for fragment StoreFragment
        event.gaEventParam.sendAdStart(
            getRewardedMediaUrl(fragment.rewardedAd),
            ad.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId,
            ad.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName,
            ad.responseInfo.loadedAdapterResponseInfo?.adSourceName,
        )
    }
}
