/*
 * Starts a story game play request. If the request names an AdMob type, a loading event and a
 * rewarded ad event are posted; otherwise the game page is opened right away.
 */
package com.evnetra.welnezo.ui.storygame.play

import quatatra.CategoryBase
import quatatra.LabelKind
import ads.AdEvent
import solrizo.RewardAdEventParam
import solrizo.RewardType
import androidx.lifecycle.viewModelScope
import quatatra.joinLabels
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.navigation.NavigationEvent
import event.Event2
import kotlinx.coroutines.launch

internal fun StoryGamePlayViewModel.loadData(params: NavigationEvent.ToStoryGamePlay) {
    viewModelScope.launch {
        // Stored before the branch so navigateToPlay finds it either now or after the ad, through
        // dismissLoading.
        pendingPlay = params
        val admobType = params.admobType
        if(admobType != null) {
            loadingEvents.value = Event2(true)
            val os = analyticsTracker.enableAdmobBlockWithoutInitialization()
            val adsGaParams = params.adsGaParams

            // When the ad parameters give no label, a default is joined from the episode start,
            // story game and reward labels.
            val quataTraParam = adsGaParams?.quataTra ?: listOf(
                CategoryBase.EpisodeStart.instance,
                CategoryBase.StoryGame.instance,
                LabelKind.Reward.instance
            ).joinLabels()
            // Missing ad fields fall back: storyId to -1 and chapterId to the request's own
            // chapterId.
            val info = RewardAdEventParam(quataTraParam, admobType.adId, RewardType.FreeChapter(
                adsGaParams?.storyBundleId,
                adsGaParams?.storyId ?: -1,
                adsGaParams?.chapterId ?: params.chapterId,
                adsGaParams?.chapterIndex,
                adsGaParams?.storyName,
                adsGaParams?.storyLanguage,
                adsGaParams?.storyGenre,
                PlayType.StoryGame.playTypeValue,
            ))
            val event = AdEvent.ShowRewardedAd(admobType, os, info)
            mutableAdEvents.value = Event2(event)
        } else {
            navigateToPlay()
        }
    }
}
