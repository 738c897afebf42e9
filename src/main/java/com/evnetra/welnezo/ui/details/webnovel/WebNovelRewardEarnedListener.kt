/*
 * Handles the rewarded-ad reward for a web novel chapter. It reports the ad finish with the loaded
 * ad source's details, then opens the gated chapter through the fragment's view model.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter
import com.evnetra.welnezo.utils.mediaUrl
import solrizo.RewardAdEventParam
import timber.log.Timber

/**
 * Sends the ad-finish event, then opens the chapter the rewarded ad was gating.
 */
class WebNovelRewardEarnedListener(
    private val eventParam: RewardAdEventParam,
    private val fragment: WebNovelDetailsFragment,
    private val rewardedAd: RewardedAd,
    private val chapter: WebNovelChapter
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(item: RewardItem) {
        // The adapter response can be null, and then every ad source field is sent as null.
        val responseInfo = rewardedAd.responseInfo.loadedAdapterResponseInfo
        eventParam.sendAdFinish(
            fragment.rewardedAd.mediaUrl,
            responseInfo?.adSourceInstanceId,
            responseInfo?.adSourceInstanceName,
            responseInfo?.adSourceName
        )
        Timber.d("Admob User earned the reward.")
        // Runs last, after the finish event has been sent.
        fragment.viewModel.openEpisode(chapter, false)
    }
}
