/*
 * Runs when the user earns a rewarded ad's reward. It first reports the ad finish with the media
 * URL and the ad source instance id, instance name and source name, then continues the episode the
 * ad was gating. START opens the episode without a restart, RESTART purchases it as a restart at
 * its time leap price, and any other start type does nothing after the report.
 */
package com.evnetra.welnezo.ui.details

import solrizo.RewardAdEventParam
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.EpisodeStartType
import com.evnetra.welnezo.utils.mediaUrl
import timber.log.Timber

class RewardEarnedListener(
    private val eventParam: RewardAdEventParam,
    private val fragment: DetailsFragment,
    private val rewardedAd: RewardedAd,
    private val startType: EpisodeStartType,
    private val episode: Episode
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(item: RewardItem) {
        // The URL is read from the fragment's current ad while the source details come from the ad
        // passed in; the three source fields are null when no adapter response info was loaded.
        val url = fragment.rewardedAd.mediaUrl
        val instanceId = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceId
        val instanceName = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName
        val name = rewardedAd.responseInfo.loadedAdapterResponseInfo?.adSourceName
        eventParam.sendAdFinish(url, instanceId, instanceName, name)
        Timber.d("Admob User earned the reward.")

        when(startType) {
            EpisodeStartType.START -> {
                fragment.viewModel.openEpisode(episode, false)
            }
            EpisodeStartType.RESTART -> {
                fragment.viewModel.purchase(episode, true, episode.timeLeapPrice)
            }
            else -> {
            }
        }
    }
}
