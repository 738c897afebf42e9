/*
 * Tracks the full-screen lifecycle of one rewarded ad shown from the web novel details fragment.
 * Dismissal or a failure to show clears the fragment's rewardedAd, so a later show needs a newly
 * loaded ad. When the ad appears, its media URL and mediation source details are reported through
 * the listener's ad start event.
 */
package com.evnetra.welnezo.ui.details.webnovel

import solrizo.RewardAdEventParam
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

internal class WebNovelRewardedAdShowCallback(
    private val fragment: WebNovelDetailsFragment,
    private val listener: RewardAdEventParam,
    private val rewardedAd: RewardedAd
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Timber.d("Admob Ad was dismissed.")
        fragment.rewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Timber.d("Admob Ad failed to show.")
        fragment.rewardedAd = null
    }

    override fun onAdShowedFullScreenContent() {
        Timber.d("Admob Ad showed fullscreen content.")
        // The URL is read from the fragment's field, while the source details come from the ad
        // given to this callback, so both describe the same ad only while the fragment still holds
        // it.
        listener.sendAdStart(adUrl = fragment.rewardedAd.mediaUrl,
            sourceInstanceId = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId,
            sourceInstanceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName,
            sourceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceName)
    }
}
