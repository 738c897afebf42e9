/*
 * Handles the full-screen lifecycle of one rewarded ad shown for a web view fragment. When the ad
 * starts showing, it reports the media URL and the loaded adapter's source details through the
 * optional event param. When the ad fails to show or is dismissed, it reports a status for
 * callbackId to the fragment's view model and clears the fragment's stored ad.
 */
package com.evnetra.welnezo.webview

import solrizo.RewardAdEventParam
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

class RewardedAdCallback(
    private val fragment: BaseWebViewFragment<*, *>,
    private val callbackId: String,
    private val rewardCallback: RewardAdEventParam?,
    private val rewardedAd: RewardedAd,
) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Timber.d("Admob Ad failed to show.")
        fragment.viewModel.updateAdStatus(callbackId, false)
        fragment.rewardedAd = null
    }

    override fun onAdShowedFullScreenContent() {
        // adUrl is read from the fragment's current ad, while the source fields come from the ad
        // passed in. Nothing is sent when rewardCallback is null.
        rewardCallback?.sendAdStart(
            adUrl = fragment.rewardedAd.mediaUrl,
            sourceInstanceId = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId,
            sourceInstanceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName,
            sourceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
        )
    }

    override fun onAdDismissedFullScreenContent() {
        Timber.d("Admob Ad was dismissed.")
        // isLoadingAd is read before it is cleared below, so the status reflects the flag as it
        // was when the ad closed. Only dismissal resets the flag; failure to show leaves it as it
        // was.
        if (fragment.isLoadingAd) {
            fragment.viewModel.updateAdStatus(callbackId, true)
        } else {
            fragment.viewModel.updateAdStatus(callbackId, false)
        }
        fragment.rewardedAd = null
        fragment.isLoadingAd = false
    }
}
