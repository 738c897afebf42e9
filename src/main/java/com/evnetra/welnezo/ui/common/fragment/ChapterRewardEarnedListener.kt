package com.evnetra.welnezo.ui.common.fragment

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.evnetra.welnezo.model.ChatAdInfo
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

/**
 * The rewarded ad before the next chapter was watched to the end: sends the ad-finish event, then
 * ends the ad flow with the chapter purchase the ad was gating.
 */
class ChapterRewardEarnedListener(
    private val fragment: CommonFinishChapterFragment<*>,
    private val info: ChatAdInfo,
    private val rewardedAd: RewardedAd,
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(item: RewardItem) {
        val response = rewardedAd.responseInfo.loadedAdapterResponseInfo
        info.rewardAdEventParam.sendAdFinish(
            fragment.rewardedAd.mediaUrl,
            response?.adSourceInstanceId,
            response?.adSourceInstanceName,
            response?.adSourceName,
        )
        Timber.d("Admob User earned the reward.")
        fragment.loadRewardedAd(info.storyId, info.episodeId, info.willUseCoin)
    }
}
