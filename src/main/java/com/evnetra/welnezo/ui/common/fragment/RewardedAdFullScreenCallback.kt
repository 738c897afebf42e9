/*
 * Reacts to the full-screen events of one rewarded ad. Dismissal or a failure to show clears the
 * fragment's rewardedAd. Showing sends an ad-start event through the ChatAdInfo's event param,
 * with the ad's media url and the loaded adapter's source instance id, instance name and source
 * name.
 */
package com.evnetra.welnezo.ui.common.fragment

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.model.ChatAdInfo
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

class RewardedAdFullScreenCallback (
    private val fragment: CommonFinishChapterFragment<*>,
    private val info: ChatAdInfo,
    private val rewardedAd: RewardedAd
): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Timber.d("Admob Ad was dismissed.")
        // This drops the used ad. RewardedAdLoadListener stores a new one before the next show.
        fragment.rewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Timber.d("Admob Ad failed to show.")
        fragment.rewardedAd = null
    }

    override fun onAdShowedFullScreenContent() {
        Timber.d("Admob Ad showed fullscreen content.")
        // The three adapter fields are null when there is no loaded adapter info. The media url is
        // read from the fragment's field, which RewardedAdLoadListener set to this same ad.
        info.rewardAdEventParam.sendAdStart(
            fragment.rewardedAd.mediaUrl,
            rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId,
            rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName,
            rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceName
        )
    }

}
