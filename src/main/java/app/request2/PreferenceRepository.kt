/*
 * Implements PreferenceStore by forwarding each call to one of three injected stores, mostly the
 * local flag store. Apart from resetStoredState, every method is a single forward. No values are
 * transformed beyond one negation, orEmpty on nullable strings and one delegation to isLoggedIn,
 * so each read reflects whatever the backing store holds at call time. Several methods forward to
 * the same backing call, so they behave identically, and changing the store behind one changes the
 * other too.
 */
package app.request2

import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.PlaybackState
import com.evnetra.welnezo.data.source.local.ToggleState
import java.io.IOException
import usecases.ConfigUseCase

/**
 * The PlaybackState store is reached only by setAdFlags, isAdRemoved, getAdCount and clearAdState.
 * The ToggleState store is reached only by clearTokens, resetLoginState, isLoggedIn, isPremium,
 * isLoginRequired and clearLoginSession, and by shouldCheckRemoteSetting through isLoggedIn. Every
 * other method except resetStoredState uses the local store.
 */
class PreferenceRepository(
    private val preferenceService: LocalFlagStore,
    private val preferenceAdService: PlaybackState,
    private val preferenceLoginService: ToggleState,
) : PreferenceStore, ConfigUseCase {

    override fun getAppOpenCount(): Int =
        preferenceService.getWebnovelFontSize()

    /**
     * The Boolean? from getEmailVerification is passed on unchanged, so callers must handle null;
     * setFlag writes through setEmailVerification with the same key.
     */
    override fun getBooleanFlag(key: Int): Boolean? =
        preferenceService.getEmailVerification(key)

    /**
     * setLastVersion is the method here that calls hideNoticePopupToday; this check instead calls
     * shouldShowNoticePopup for the id.
     */
    override fun hasShown(id: Int): Boolean =
        preferenceService.shouldShowNoticePopup(id)

    // No-op.
    override fun resetStoredState() {}

    override fun getSessionCount(): Int =
        preferenceService.getWebnovelLineHeight()

    /**
     * Forwards to setEmailVerification on the local store, with key and value in the same order.
     */
    override fun setFlag(key: Int, value: Boolean) {
        preferenceService.setEmailVerification(key, value)
    }

    /**
     * isFirstLaunch and hasShownOnBoardingStory read the same isShowOnBoarding property, so for
     * one store state they always disagree: if it is true, isFirstLaunch gives true and
     * hasShownOnBoardingStory gives false.
     */
    override fun isFirstLaunch(): Boolean =
        preferenceService.isShowOnBoarding

    override fun hasShownOnBoardingStory(): Boolean = !preferenceService.isShowOnBoarding

    /**
     * The expression body compiles only because hideOnBoarding returns Unit, matching the
     * interface signature; the same holds for every other expression-bodied setter and clear
     * method in this class.
     */
    override fun markFirstLoadDone() = preferenceService.hideOnBoarding()

    override fun getLastLanguage(): String =
        preferenceService.getLanguage()

    /**
     * The annotation makes Java callers handle IOException as checked; the body only forwards
     * count, index and label to saveEntry in that order.
     */
    @Throws(IOException::class)
    override fun saveRecord(count: Int, index: Int, label: String?) {
        preferenceService.saveEntry(count, index, label)
    }

    /**
     * clearBookmarks is the method here that calls setFromDeferredDeeplink; this check reads
     * isFromDeferredDeeplink.
     */
    override fun isOnboardingDone(): Boolean =
        preferenceService.isFromDeferredDeeplink()

    /**
     * Clearing everything means clear on the local store only; the login and ad stores are not
     * touched, so their state survives this call.
     */
    override fun clearAll() =
        preferenceService.clear()

    /**
     * Same effect as resetLoginState, since both pass false to setNeedLogin; isLoggedIn, isPremium
     * and shouldCheckRemoteSetting all answer through isNeedLogin.
     */
    override fun clearTokens() =
        preferenceLoginService.setNeedLogin(false)

    override fun isNotificationsEnabled(): Boolean =
        preferenceService.isClicked

    /**
     * isFirstRun makes the same isHeadsUpChannelCreated call, so the two always agree;
     * setNotificationChannelCreated and clearCache both call markHeadsUpChannelCreated.
     */
    override fun isNotificationChannelCreated(): Boolean =
        preferenceService.isHeadsUpChannelCreated()

    override fun isNotificationBannerClosed(): Boolean =
        preferenceService.isNotificationBannerClosed()

    override fun setNotificationChannelCreated() =
        preferenceService.markHeadsUpChannelCreated()

    /**
     * A null lastInAppLanguage becomes an empty string, so this never returns null;
     * setLanguageCode writes through setInAppLanguage.
     */
    override fun getAuthTokenValue(): String =
        preferenceService.lastInAppLanguage.orEmpty()

    /**
     * A null lastCountry likewise comes back as an empty string.
     */
    override fun getCountryCode(): String =
        preferenceService.lastCountry.orEmpty()

    /**
     * getUserNameCache is the method here that reads lastStorySortTypeId.
     */
    override fun setDefaultTypeId(typeId: String) {
        preferenceService.setLastStorySortTypeId(typeId)
    }

    /**
     * setAutoPlay makes the same setBgmEnabled call, so the store cannot tell dark mode from
     * auto-play and whichever runs last decides the value; isSyncNeeded reads the bgm property.
     */
    override fun setDarkMode(enabled: Boolean) {
        preferenceService.setBgmEnabled(enabled)
    }

    /**
     * Writes the same toggle that isLoggedIn reads, by calling setNeedLogin(false) on the login
     * store.
     */
    override fun resetLoginState() {
        preferenceLoginService.setNeedLogin(false)
    }

    override fun hasSeen(id: Int): Boolean =
        preferenceService.isNewDayForStoreAdPassTab(id)

    override fun getUserNameCache(): String =
        preferenceService.lastStorySortTypeId.orEmpty()

    /**
     * setSplashShown is the method here that calls setTimeoutSkipAdsBanner.
     */
    override fun isVip(): Boolean =
        preferenceService.timeoutSkipAdsBanner

    override fun getVersionCode(): Int =
        preferenceService.getWebnovelLetterSpace()

    override fun setLastVersion(version: Int) {
        preferenceService.hideNoticePopupToday(version)
    }

    /**
     * The same markHeadsUpChannelCreated call as setNotificationChannelCreated, so the two have
     * identical effect.
     */
    override fun clearCache() =
        preferenceService.markHeadsUpChannelCreated()

    /**
     * clearDisplay is the method here that calls markSelectGuideShown.
     */
    override fun isTutorialDone(): Boolean =
        preferenceService.isShowSelectGuide

    /**
     * setLastPosition passes its position to enableFreeAfterWaiting; this check passes its id to
     * isFreeAfterWaitingEnabled.
     */
    override fun isCompleted(id: Int): Boolean =
        preferenceService.isFreeAfterWaitingEnabled(id)

    override fun setNotifyFlag(enabled: Boolean) {
        preferenceService.setNotificationMark(enabled)
    }

    /**
     * setEventFlag writes through setEventDebugModeEnabled.
     */
    override fun hasStoredFlag(): Boolean = preferenceService.isEventDebugModeEnabled()

    /**
     * isTutorialSeen reads shouldShowReReadGuide on the same store.
     */
    override fun resetPreferences() = preferenceService.markReadGuideShown()

    /**
     * isReviewed reads isShowReviewPopup on the same store.
     */
    override fun clearUserData() =
        preferenceService.hideReviewPopup()

    /**
     * Read from the login store, not the local store, so only resetLoginState and clearTokens here
     * change this answer.
     */
    override fun isLoggedIn(): Boolean =
        preferenceLoginService.isNeedLogin()

    /**
     * The six values reach the store's saveRecord in the order received; that six-argument store
     * call is separate from this class's three-argument saveRecord, which goes to saveEntry.
     */
    override fun saveDisplaySettings(theme: String, size: Int, spacing: Int, margin: Int, bold: Boolean, align: Int) {
        preferenceService.saveRecord(theme, size, spacing, margin, bold, align)
    }

    override fun clearDisplay() =
        preferenceService.markSelectGuideShown()

    override fun setAutoPlay(enabled: Boolean) {
        preferenceService.setBgmEnabled(enabled)
    }

    /**
     * isSelected answers through markRead instead of checkRead, so the two id checks use different
     * store calls.
     */
    override fun isRead(id: Int): Boolean =
        preferenceService.checkRead(id)

    override fun hasPurchase(): Boolean =
        preferenceService.showStoreMark

    /**
     * A null key is forwarded unchanged; getSecondaryCode reads lastChallengePlayType.
     */
    override fun setSessionKey(key: String?) {
        preferenceService.setChallengePlayType(key)
    }

    override fun getRetryCount(): Int =
        preferenceService.getChatVerticalMargin()

    /**
     * A null id is forwarded unchanged; getFcmToken reads getFirebaseInstallationIdForTester.
     */
    override fun setRegisteredId(id: String?) {
        preferenceService.setFirebaseInstallationIdForTester(id)
    }

    /**
     * The same isNeedLogin read as isLoggedIn, so the two always agree.
     */
    override fun isPremium(): Boolean =
        preferenceLoginService.isNeedLogin()

    /**
     * setHidden takes no id and calls setSkipConfirmAd, so it is not a per-id writer for this
     * check.
     */
    override fun isHidden(id: Int): Boolean =
        preferenceService.isValid(id)

    override fun setHidden(hidden: Boolean) {
        preferenceService.setSkipConfirmAd(hidden)
    }

    /**
     * setSwipeEnabled makes the same setVibrationEnabled call, so the two are indistinguishable to
     * the store; isLoginFlagSet reads isVibrationEnabled.
     */
    override fun setSoundOn(enabled: Boolean) {
        preferenceService.setVibrationEnabled(enabled)
    }

    /**
     * hasPurchase reads showStoreMark on the same store.
     */
    override fun clearHistory() =
        preferenceService.hideStoreMark()

    /**
     * The arguments reach saveChatFontSetting in the same storyId, chapterId, position order.
     */
    override fun saveProgress(storyId: Int, chapterId: Int, position: Int) {
        preferenceService.saveChatFontSetting(storyId, chapterId, position)
    }

    /**
     * setAutoPlay writes setBgmEnabled, not isAutoPlayEnabled, so it is not the setter for this
     * check.
     */
    override fun isSubscribed(): Boolean =
        preferenceService.isAutoPlayEnabled

    override fun setSwipeEnabled(enabled: Boolean) {
        preferenceService.setVibrationEnabled(enabled)
    }

    override fun setLanguageCode(languageCode: String) {
        preferenceService.setInAppLanguage(languageCode)
    }

    override fun setAdFlags(first: Boolean, second: Boolean) {
        preferenceAdService.setOptions(first, second)
    }

    /**
     * Uses isActive on the login store, which is a different call from the isNeedLogin toggle behind
     * isLoggedIn.
     */
    override fun isLoginRequired(): Boolean =
        preferenceLoginService.isActive

    override fun isTutorialSeen(): Boolean =
        preferenceService.shouldShowReReadGuide

    /**
     * Calls reset on the login store; the need-login toggle is cleared separately by clearTokens.
     */
    override fun clearLoginSession() =
        preferenceLoginService.reset()

    override fun isReviewed(): Boolean =
        preferenceService.isShowReviewPopup()

    override fun getLaunchCount(): Int =
        preferenceService.getChatLineHeight()

    /**
     * The Long reaches setNotificationCheckTimestamp unchanged; isExpired passes its own argument
     * to isOneWeekPassedForNotification.
     */
    override fun setTimestamp(time: Long) {
        preferenceService.setNotificationCheckTimestamp(time)
    }

    override fun isNotified(): Boolean =
        preferenceService.isPushEnabled()

    override fun isSyncNeeded(): Boolean =
        preferenceService.bgm

    override fun isExpired(time: Long): Boolean =
        preferenceService.isOneWeekPassedForNotification(time)

    override fun getScreenWidth(): Int =
        preferenceService.getWebnovelBrightness()

    override fun isDebug(): Boolean =
        preferenceService.isPauseAutoScrollEnabled

    /**
     * isGuest reads isSoundEffectEnabled.
     */
    override fun setTutorialFlag(enabled: Boolean) {
        preferenceService.setSoundEffectEnabled(enabled)
    }

    /**
     * isLiked reads isRecentFirst.
     */
    override fun setBannerFlag(enabled: Boolean) {
        preferenceService.setRecentFirst(enabled)
    }

    /**
     * getPrimaryCode reads lastChallengeSortType.
     */
    override fun setDeviceId(id: String) {
        preferenceService.setChallengeSortType(id)
    }

    override fun isFirstRun(): Boolean =
        preferenceService.isHeadsUpChannelCreated()

    /**
     * This writes through setPlayTtsEnabled, so isNotified and isPushEnabled, which call the
     * store's isPushEnabled, are answered by a different member.
     */
    override fun setPushEnabled(enabled: Boolean) {
        preferenceService.setPlayTtsEnabled(enabled)
    }

    override fun setEventFlag(enabled: Boolean) {
        preferenceService.setEventDebugModeEnabled(enabled)
    }

    /**
     * Answered by the ad store's isRunning, not by the local store.
     */
    override fun isAdRemoved(): Boolean =
        preferenceAdService.isRunning

    override fun getPrimaryCode(): String =
        preferenceService.lastChallengeSortType.orEmpty()

    override fun isGuest(): Boolean =
        preferenceService.isSoundEffectEnabled()

    override fun getSecondaryCode(): String =
        preferenceService.lastChallengePlayType.orEmpty()

    override fun setSplashShown(shown: Boolean) {
        preferenceService.setTimeoutSkipAdsBanner(shown)
    }

    /**
     * The ad count is the value of the ad store's position.
     */
    override fun getAdCount(): Int =
        preferenceAdService.position

    override fun getStoryCount(): Int =
        preferenceService.getChatFontSize()

    /**
     * isInitialized reads isShowStatisticsGuide.
     */
    override fun resetStories() =
        preferenceService.hideStatisticsGuide()

    override fun isLiked(): Boolean =
        preferenceService.isRecentFirst

    override fun isCommentAllowed(): Boolean =
        preferenceService.isNotificationSystemPopupShown()

    override fun setLastPosition(position: Int) {
        preferenceService.enableFreeAfterWaiting(position)
    }

    /**
     * isNotificationPopupShown reads the same isEnabledPlayPauseNotificationClickEvent property,
     * so the two always agree.
     */
    override fun isBookmarked(): Boolean =
        preferenceService.isEnabledPlayPauseNotificationClickEvent

    override fun clearBookmarks() =
        preferenceService.setFromDeferredDeeplink()

    override fun isSelected(id: Int): Boolean =
        preferenceService.markRead(id)

    override fun getFcmToken(): String =
        preferenceService.getFirebaseInstallationIdForTester()

    /**
     * isCommentAllowed reads isNotificationSystemPopupShown.
     */
    override fun clearFcm() =
        preferenceService.markNotificationSystemPopupShown()

    override fun isInitialized(): Boolean =
        preferenceService.isShowStatisticsGuide

    override fun isLoginFlagSet(): Boolean =
        preferenceService.isVibrationEnabled()

    /**
     * Calls stop on the ad store, which isAdRemoved queries through isRunning.
     */
    override fun clearAdState() =
        preferenceAdService.stop()

    override fun isEnabledFlag(): Boolean =
        preferenceService.showNeedAskConfirmAd

    /**
     * Both ids go to getRecord in the order given, and a null result is returned as is.
     */
    override fun getStringByIds(first: Int, second: Int): String? =
        preferenceService.getRecord(first, second)

    override fun getThemeKey(): String? =
        preferenceService.preferredTheme

    /**
     * A null name is forwarded to setLanguage unchanged, while getLastLanguage reads getLanguage
     * as a non-null String.
     */
    override fun setUserName(name: String?) {
        preferenceService.setLanguage(name)
    }

    // The interactive tab's notification popup (ConfigUseCase).

    /** The store reads the custom-popup-shown flag under this name. */
    override fun isNotificationPopupShown(): Boolean =
        preferenceService.isEnabledPlayPauseNotificationClickEvent

    /** Only a signed-in user has a stored push setting to check. */
    override fun shouldCheckRemoteSetting(): Boolean =
        isLoggedIn()

    /**
     * The same store isPushEnabled call as isNotified, so the two always agree.
     */
    override fun isPushEnabled(): Boolean =
        preferenceService.isPushEnabled()

    /**
     * Marks through markNotificationCustomPopupShown, while isNotificationPopupShown reads
     * isEnabledPlayPauseNotificationClickEvent.
     */
    override fun setNotificationPopupShown() =
        preferenceService.markNotificationCustomPopupShown()
}
