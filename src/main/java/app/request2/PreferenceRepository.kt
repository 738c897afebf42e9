package app.request2

import com.evnetra.welnezo.data.source.local.LocalFlagStore
import com.evnetra.welnezo.data.source.local.PlaybackState
import com.evnetra.welnezo.data.source.local.ToggleState
import java.io.IOException

/**
 * Adds no logic of its own; every call is forwarded to one of three stores. Login-state calls use
 * preferenceLoginService, ad-related calls use preferenceAdService, and everything else uses
 * preferenceService.
 */
class PreferenceRepository(
    private val preferenceService: LocalFlagStore,
    private val preferenceAdService: PlaybackState,
    private val preferenceLoginService: ToggleState,
) : PreferenceStore {

    override fun getAppOpenCount(): Int =
        preferenceService.getAppOpenCount()

    /**
     * A null from the store is returned unchanged, not turned into false.
     */
    override fun getBooleanFlag(key: Int): Boolean? =
        preferenceService.getBooleanFlag(key)

    override fun hasShown(id: Int): Boolean =
        preferenceService.hasShown(id)

    // No-op.
    override fun resetStoredState() {}

    override fun getSessionCount(): Int =
        preferenceService.getSessionCount()

    /**
     * Forwards to setFlagIndexed on the local store, with key and value in the same order.
     */
    override fun setFlag(key: Int, value: Boolean) {
        preferenceService.setFlagIndexed(key, value)
    }

    override fun isFirstLaunch(): Boolean =
        preferenceService.isFirstLaunch()

    override fun getLastLanguage(): String =
        preferenceService.getLastLanguage()

    /**
     * An IOException from saveEntry is not caught here and reaches the caller.
     */
    @Throws(IOException::class)
    override fun saveRecord(count: Int, index: Int, label: String?) {
        preferenceService.saveEntry(count, index, label)
    }

    override fun isOnboardingDone(): Boolean =
        preferenceService.isOnboardingDone()

    /**
     * Clearing everything means flush on the local store only; the login and ad stores are not
     * touched, so their state survives this call.
     */
    override fun clearAll() =
        preferenceService.flush()

    override fun clearTokens() =
        preferenceService.clearTokens()

    override fun isNotificationsEnabled(): Boolean =
        preferenceService.isNotificationsEnabled()

    override fun getAuthTokenValue(): String =
        preferenceService.getAuthTokenValue()

    override fun getCountryCode(): String =
        preferenceService.getCountryCode()

    override fun setDefaultTypeId(typeId: String) {
        preferenceService.setDefaultTypeId(typeId)
    }

    override fun setDarkMode(enabled: Boolean) {
        preferenceService.setDarkMode(enabled)
    }

    /**
     * Writes the same toggle that isLoggedIn reads, by calling setEnabled(false) on the login
     * store.
     */
    override fun resetLoginState() {
        preferenceLoginService.setEnabled(false)
    }

    override fun hasSeen(id: Int): Boolean =
        preferenceService.hasSeen(id)

    override fun getUserNameCache(): String =
        preferenceService.getUserNameCache()

    override fun isVip(): Boolean =
        preferenceService.isVip()

    override fun getVersionCode(): Int =
        preferenceService.getVersionCode()

    override fun setLastVersion(version: Int) {
        preferenceService.setLastVersion(version)
    }

    override fun clearCache() =
        preferenceService.clearCache()

    override fun isTutorialDone(): Boolean =
        preferenceService.isTutorialDone()

    override fun isCompleted(id: Int): Boolean =
        preferenceService.isCompleted(id)

    override fun setNotifyFlag(enabled: Boolean) {
        preferenceService.setNotifyFlag(enabled)
    }

    override fun hasStoredFlag(): Boolean = preferenceService.hasStoredFlag()

    override fun resetPreferences() = preferenceService.resetPreferences()

    override fun clearUserData() =
        preferenceService.clearUserData()

    /**
     * Read from the login store, not the local store, so only resetLoginState here changes this
     * answer.
     */
    override fun isLoggedIn(): Boolean =
        preferenceLoginService.isEnabled()

    /**
     * Goes to the local store's saveRecord, which is not this class's saveRecord. That one
     * forwards to saveEntry instead.
     */
    override fun saveDisplaySettings(theme: String, size: Int, spacing: Int, margin: Int, bold: Boolean, align: Int) {
        preferenceService.saveRecord(theme, size, spacing, margin, bold, align)
    }

    override fun clearDisplay() =
        preferenceService.clearDisplay()

    override fun setAutoPlay(enabled: Boolean) {
        preferenceService.setAutoPlay(enabled)
    }

    override fun isRead(id: Int): Boolean =
        preferenceService.isRead(id)

    override fun hasPurchase(): Boolean =
        preferenceService.hasPurchase()

    /**
     * A null key is passed through to the store unchanged.
     */
    override fun setSessionKey(key: String?) {
        preferenceService.setSessionKey(key)
    }

    override fun getRetryCount(): Int =
        preferenceService.getRetryCount()

    /**
     * A null id is passed through to the store unchanged.
     */
    override fun setRegisteredId(id: String?) {
        preferenceService.setRegisteredId(id)
    }

    override fun isPremium(): Boolean =
        preferenceService.isPremium()

    override fun isHidden(id: Int): Boolean =
        preferenceService.isHidden(id)

    override fun setHidden(hidden: Boolean) {
        preferenceService.setHidden(hidden)
    }

    override fun setSoundOn(enabled: Boolean) {
        preferenceService.setSoundOn(enabled)
    }

    override fun clearHistory() =
        preferenceService.clearHistory()

    override fun saveProgress(storyId: Int, chapterId: Int, position: Int) {
        preferenceService.saveProgress(storyId, chapterId, position)
    }

    override fun isSubscribed(): Boolean =
        preferenceService.isSubscribed()

    override fun setSwipeEnabled(enabled: Boolean) {
        preferenceService.setSwipeEnabled(enabled)
    }

    override fun setLanguageCode(languageCode: String) {
        preferenceService.setLanguageCode(languageCode)
    }

    /**
     * Both flags go to the ad store in one setOptions call, and first and second keep their order.
     */
    override fun setAdFlags(first: Boolean, second: Boolean) {
        preferenceAdService.setOptions(first, second)
    }

    /**
     * Uses isActive on the login store, which is a different call from the isEnabled toggle behind
     * isLoggedIn.
     */
    override fun isLoginRequired(): Boolean =
        preferenceLoginService.isActive()

    override fun isTutorialSeen(): Boolean =
        preferenceService.isTutorialSeen()

    /**
     * Calls reset on the login store; tokens held in the local store are cleared separately by
     * clearTokens.
     */
    override fun clearLoginSession() =
        preferenceLoginService.reset()

    override fun isReviewed(): Boolean =
        preferenceService.isReviewed()

    override fun getLaunchCount(): Int =
        preferenceService.getLaunchCount()

    override fun setTimestamp(time: Long) {
        preferenceService.setTimestamp(time)
    }

    override fun isNotified(): Boolean =
        preferenceService.isNotified()

    override fun isSyncNeeded(): Boolean =
        preferenceService.isSyncNeeded()

    override fun isExpired(time: Long): Boolean =
        preferenceService.isExpired(time)

    override fun getScreenWidth(): Int =
        preferenceService.getScreenWidth()

    override fun isDebug(): Boolean =
        preferenceService.isDebug()

    override fun setTutorialFlag(enabled: Boolean) {
        preferenceService.setTutorialFlag(enabled)
    }

    override fun setBannerFlag(enabled: Boolean) {
        preferenceService.setBannerFlag(enabled)
    }

    override fun setDeviceId(id: String) {
        preferenceService.setDeviceId(id)
    }

    override fun isFirstRun(): Boolean =
        preferenceService.isFirstRun()

    override fun setPushEnabled(enabled: Boolean) {
        preferenceService.setPushEnabled(enabled)
    }

    override fun setEventFlag(enabled: Boolean) {
        preferenceService.setEventFlag(enabled)
    }

    /**
     * Answered by the ad store's isPaused, not by the local store.
     */
    override fun isAdRemoved(): Boolean =
        preferenceAdService.isPaused()

    override fun getPrimaryCode(): String =
        preferenceService.getPrimaryCode()

    override fun isGuest(): Boolean =
        preferenceService.isGuest()

    override fun getSecondaryCode(): String =
        preferenceService.getSecondaryCode()

    override fun setSplashShown(shown: Boolean) {
        preferenceService.setSplashShown(shown)
    }

    /**
     * The ad count is the value of the ad store's getPosition.
     */
    override fun getAdCount(): Int =
        preferenceAdService.getPosition()

    override fun getStoryCount(): Int =
        preferenceService.getStoryCount()

    override fun resetStories() =
        preferenceService.resetStories()

    override fun isLiked(): Boolean =
        preferenceService.isLiked()

    override fun isCommentAllowed(): Boolean =
        preferenceService.isCommentAllowed()

    override fun setLastPosition(position: Int) {
        preferenceService.setLastPosition(position)
    }

    override fun isBookmarked(): Boolean =
        preferenceService.isBookmarked()

    override fun clearBookmarks() =
        preferenceService.clearBookmarks()

    override fun isSelected(id: Int): Boolean =
        preferenceService.isSelected(id)

    override fun getFcmToken(): String =
        preferenceService.getFcmToken()

    override fun clearFcm() =
        preferenceService.clearFcm()

    override fun isInitialized(): Boolean =
        preferenceService.isInitialized()

    override fun isLoginFlagSet(): Boolean =
        preferenceService.isLoginFlagSet()

    /**
     * Calls stop on the ad store; the local and login stores are left as they are.
     */
    override fun clearAdState() =
        preferenceAdService.stop()

    override fun isEnabledFlag(): Boolean =
        preferenceService.isEnabledFlag()

    override fun getStringByIds(first: Int, second: Int): String =
        preferenceService.getStringByIds(first, second)

    /**
     * A null name is passed through to the store unchanged.
     */
    override fun setUserName(name: String?) {
        preferenceService.setUserName(name)
    }
}
