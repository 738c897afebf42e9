/*
 * Tracks the full-screen lifecycle of a shown rewarded ad for the details fragment. Dismissal and
 * show failure both clear the fragment's ad reference, so that ad is not reused. Showing the ad
 * reports an ad start with the media URL and the ad source instance id, instance name and source
 * name.
 */
package com.evnetra.welnezo.ui.details

import solrizo.RewardAdEventParam
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

class RewardedAdCallback(
    private val fragment: DetailsFragment,
    private val eventParam: RewardAdEventParam,
    private val rewardedAd: RewardedAd,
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
        // The fragment's ad reference is still set at this point because only dismissal or show
        // failure clears it.
        val url = fragment.rewardedAd.mediaUrl
        val instanceId = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId
        val instanceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName
        val name = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceName
        eventParam.sendAdStart(url, instanceId, instanceName, name)
    }

}
