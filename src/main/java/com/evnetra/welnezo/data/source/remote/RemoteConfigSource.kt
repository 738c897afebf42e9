/*
 * Contract for reading feature flags and JSON payloads from remote configuration. The
 * implementation reads live values on each call, so fetchRemoteConfig should complete before
 * callers rely on them.
 */
package com.evnetra.welnezo.data.source.remote

import com.evnetra.welnezo.data.dto.OnBoardingGlobalJson
import com.evnetra.welnezo.data.dto.PlayerReportMessage

interface RemoteConfigSource {
    fun isMembershipAdSuggested(chapterId: Int): Boolean
    fun getPlayerReportMessages(): List<PlayerReportMessage>?
    fun isAdultTabVisibleForUnauthenticatedUsers(): Boolean
    fun isAdmobBlockWithoutInitialization(): Boolean
    /**
     * onFetched runs once the fetch task completes, whether it succeeded or failed.
     */
    fun fetchRemoteConfig(onFetched: () -> Unit)
    fun isAdmobEnabledForStory(id: Int): Boolean
    fun getOnBoardingGlobal(): OnBoardingGlobalJson?
    fun isFinalEndingArrivalInfoShown(): Boolean
    fun isStoryListAdEnabled(): Boolean
    fun isOnboardingStoryShown(): Boolean
}
