/*
 * Full screen callback for a story game rewarded ad. Dismissal or failure to show clears the
 * fragment's rewardedAd, and a successful show sends an ad start event with the media URL and the
 * adapter's source details.
 */
package com.evnetra.welnezo.ui.storygame.play

import solrizo.RewardAdEventParam
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

class StoryGameRewardedAdCallback(
    val fragment: StoryGamePlayFragment,
    val adInfo: RewardAdEventParam,
    val rewardedAd: RewardedAd
) : FullScreenContentCallback() {

    /** Called when the ad is dismissed. */
    override fun onAdDismissedFullScreenContent() {
        Timber.d("Admob Ad was dismissed.")
        // Clearing the field drops the fragment's reference to the ad that has already been shown.
        fragment.rewardedAd = null
    }

    /** Called when the ad failed to show full screen content. */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Timber.d("Admob Ad failed to show.")
        fragment.rewardedAd = null
    }

    /** Called when the ad showed the full screen content. */
    override fun onAdShowedFullScreenContent() {
        Timber.d("Admob Ad showed fullscreen content.")
        // The media URL comes from the fragment's ad, while the source details come from the ad
        // passed to this callback. Each source field is null when loadedAdapterResponseInfo is
        // null.
        val source = fragment.rewardedAd.mediaUrl
        val responseInfo = rewardedAd.responseInfo.loadedAdapterResponseInfo
        val sourceInstanceId = responseInfo?.adSourceInstanceId
        val sourceName = responseInfo?.adSourceInstanceName
        val sourcePlatformName = responseInfo?.adSourceName

        adInfo.sendAdStart(source, sourceInstanceId, sourceName, sourcePlatformName)
    }
}
