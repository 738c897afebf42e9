/*
 * Reacts to a rewarded ad's full-screen lifecycle for a novel fragment. When the ad fails to show
 * or is dismissed, it clears the fragment's rewardedAd reference. When the ad appears, it sends
 * the ad-start analytics event through the MoveChapterEvent's gaParam, with source details taken
 * from the loaded adapter's response info.
 */
package com.evnetra.welnezo.ui.novel

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

class RewardedAdFullScreenCallback<T : BaseNovelViewModel>(
    private val fragment: BaseNovelFragment<T>,
    private val adParams: MoveChapterEvent,
    private val rewardedAd: RewardedAd,
) : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        Timber.d("Admob Ad failed to show.")
        // After this, a later check of fragment.rewardedAd sees null; no chapter is started from
        // here.
        fragment.rewardedAd = null
    }


    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Timber.d("Admob Ad was dismissed.")
        fragment.rewardedAd = null
    }

    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Timber.d("Admob Ad showed fullscreen content.")
        // The safe calls make each source field null when responseInfo has no loaded adapter
        // entry.
        adParams.gaParam.sendAdStart(
            adUrl = fragment.rewardedAd.mediaUrl,
            sourceInstanceId = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId,
            sourceInstanceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName,
            sourceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
        )
    }
}
