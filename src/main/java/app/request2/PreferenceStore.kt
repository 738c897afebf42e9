/*
 * Declares the full preference contract that PreferenceRepository implements, and extends
 * ConfigUseCase. Every member is a plain abstract getter, setter or clear call with no default
 * arguments. Nullable parameters and results mark where null may cross the boundary, and in
 * PreferenceRepository those nulls pass straight to or from the backing store.
 */
package app.request2

import java.io.IOException
import usecases.ConfigUseCase

/**
 * Extending ConfigUseCase lets any PreferenceStore be passed wherever a ConfigUseCase is expected.
 */
interface PreferenceStore : ConfigUseCase {

    fun getAppOpenCount(): Int
    /**
     * Nullable result, because PreferenceRepository passes the store's null through, so callers
     * must decide what a missing flag means.
     */
    fun getBooleanFlag(key: Int): Boolean?
    fun hasShown(id: Int): Boolean
    /**
     * PreferenceRepository implements this as a no-op, so calling it changes no stored value.
     */
    fun resetStoredState()
    fun getSessionCount(): Int
    /**
     * PreferenceRepository forwards key and value to setEmailVerification, and it sends
     * getBooleanFlag's key to getEmailVerification.
     */
    fun setFlag(key: Int, value: Boolean)
    fun isFirstLaunch(): Boolean
    fun hasShownOnBoardingStory(): Boolean
    fun markFirstLoadDone()
    fun getLastLanguage(): String

    /**
     * Java callers must catch or declare IOException because of this annotation, while Kotlin
     * callers are not forced to.
     */
    @Throws(IOException::class)
    fun saveRecord(count: Int, index: Int, label: String?)
    fun isOnboardingDone(): Boolean
    fun clearAll()
    fun clearTokens()
    fun isNotificationsEnabled(): Boolean
    fun isNotificationChannelCreated(): Boolean
    fun isNotificationBannerClosed(): Boolean
    fun setNotificationChannelCreated()
    /**
     * This and the other non-null String getters are never null, because the implementation turns
     * a stored null into an empty string.
     */
    fun getAuthTokenValue(): String
    fun getCountryCode(): String
    fun setDefaultTypeId(typeId: String)
    fun setDarkMode(enabled: Boolean)
    fun resetLoginState()
    fun hasSeen(id: Int): Boolean
    fun getUserNameCache(): String
    fun isVip(): Boolean
    fun getVersionCode(): Int
    fun setLastVersion(version: Int)
    fun clearCache()
    fun isTutorialDone(): Boolean
    fun isCompleted(id: Int): Boolean
    fun setNotifyFlag(enabled: Boolean)
    fun hasStoredFlag(): Boolean
    fun resetPreferences()
    fun clearUserData()
    /**
     * In PreferenceRepository, isLoggedIn and isPremium read the same toggle and always agree.
     */
    fun isLoggedIn(): Boolean
    /**
     * Argument order matters, because the implementation forwards all six positionally.
     */
    fun saveDisplaySettings(theme: String, size: Int, spacing: Int, margin: Int, bold: Boolean, align: Int)
    fun clearDisplay()
    fun setAutoPlay(enabled: Boolean)
    fun isRead(id: Int): Boolean
    fun hasPurchase(): Boolean
    /**
     * Nullable, and the implementation forwards a null key unchanged.
     */
    fun setSessionKey(key: String?)
    fun getRetryCount(): Int
    fun setRegisteredId(id: String?)
    fun isPremium(): Boolean
    fun isHidden(id: Int): Boolean
    fun setHidden(hidden: Boolean)
    fun setSoundOn(enabled: Boolean)
    fun clearHistory()
    fun saveProgress(storyId: Int, chapterId: Int, position: Int)
    fun isSubscribed(): Boolean
    /** The reader theme's stored constant name, or null when none is stored. */
    fun getThemeKey(): String?
    fun setSwipeEnabled(enabled: Boolean)
    fun setLanguageCode(languageCode: String)
    /**
     * first and second reach the ad store's setOptions in that order.
     */
    fun setAdFlags(first: Boolean, second: Boolean)
    fun isLoginRequired(): Boolean
    fun isTutorialSeen(): Boolean
    fun clearLoginSession()
    fun isReviewed(): Boolean
    fun getLaunchCount(): Int
    fun setTimestamp(time: Long)
    fun isNotified(): Boolean
    fun isSyncNeeded(): Boolean
    fun isExpired(time: Long): Boolean
    fun getScreenWidth(): Int
    fun isDebug(): Boolean
    fun setTutorialFlag(enabled: Boolean)
    fun setBannerFlag(enabled: Boolean)
    fun setDeviceId(id: String)
    fun isFirstRun(): Boolean
    fun setPushEnabled(enabled: Boolean)
    fun setEventFlag(enabled: Boolean)
    fun isAdRemoved(): Boolean
    fun getPrimaryCode(): String
    fun isGuest(): Boolean
    fun getSecondaryCode(): String
    fun setSplashShown(shown: Boolean)
    fun getAdCount(): Int
    fun getStoryCount(): Int
    fun resetStories()
    fun isLiked(): Boolean
    fun isCommentAllowed(): Boolean
    fun setLastPosition(position: Int)
    fun isBookmarked(): Boolean
    fun clearBookmarks()
    fun isSelected(id: Int): Boolean
    fun getFcmToken(): String
    fun clearFcm()
    fun isInitialized(): Boolean
    fun isLoginFlagSet(): Boolean
    fun clearAdState()
    fun isEnabledFlag(): Boolean
    /**
     * Null when the backing getRecord returns null.
     */
    fun getStringByIds(first: Int, second: Int): String?
    fun setUserName(name: String?)
}
