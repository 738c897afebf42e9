/*
 * Deferred call that shows a rewarded ad for the given chapter, forwarding the ad type, the
 * block-without-initialization flag and the ad event parameter taken from the EpisodeStartRequest.
 */
package com.evnetra.welnezo.ui.details.webnovel

import app.welnezo.ending.EpisodeStartRequest
import com.evnetra.welnezo.model.details.webnovel.WebNovelChapter

internal class RewardedAdLoadAction(
    private val fragment: WebNovelDetailsFragment,
    private val chapter: WebNovelChapter,
    private val admobState: EpisodeStartRequest
) : Function0<Unit> {
    override fun invoke() {
        fragment.showRewardedAd(
            chapter,
            admobState.admobType,
            admobState.enableAdmobBlockWithoutInitialization,
            admobState.rewardAdEventParam
        )
    }
}
