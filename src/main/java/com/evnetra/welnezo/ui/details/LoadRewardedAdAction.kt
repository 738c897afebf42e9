/*
 * Callback that starts a rewarded-ad load for a chapter start request by passing its start type,
 * chapter, ad type, block flag and event parameter to DetailsFragment.loadRewardedAd.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.Episode
import app.welnezo.ending.EpisodeStartRequest

class LoadRewardedAdAction(private val fragment: DetailsFragment, private val request: EpisodeStartRequest) : () -> Unit {
    override fun invoke() {
        // Only Chapter requests are accepted, and the chapter must be an Episode, or these casts
        // throw.
        val chapterRequest = request as EpisodeStartRequest.Chapter
        DetailsFragment.loadRewardedAd(fragment, chapterRequest.startType, chapterRequest.chapter as Episode, request.admobType, request.isEnableAdmobBlockWithoutInitialization, request.rewardAdEventParam)
    }
}
