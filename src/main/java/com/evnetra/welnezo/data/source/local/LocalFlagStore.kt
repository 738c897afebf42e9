/*
 * Declares the reading and writing of locally kept settings and one-off flags. These cover reader
 * and chat text display, sound, vibration and autoplay switches, popup and guide visibility, sort
 * choices, tester overrides and per-book reading records. Many flags come in pairs: a mark or hide
 * call, and a getter or property that reads the flag back, such as hideOnBoarding with
 * isShowOnBoarding. Nothing here fixes how the values are stored or what defaults they start with.
 */
package com.evnetra.welnezo.data.source.local

/**
 * The app's settings and one-off flags in "welnezo_pref" (LocalPreferenceStore). Several String
 * getters may return null, so callers must handle absence for each of them.
 */
interface LocalFlagStore {
    fun clear()
    fun getLanguage(): String
    fun isHeadsUpChannelCreated(): Boolean
    fun markHeadsUpChannelCreated()
    val shouldShowReReadGuide: Boolean
    fun isVibrationEnabled(): Boolean
    fun markReadGuideShown()
    /**
     * This setter accepts null, but getLanguage returns a non-null String, so an implementation
     * has to turn a stored null or missing value into some String.
     */
    fun setLanguage(value: String?)
    val isAutoPlayEnabled: Boolean
    val showNeedAskConfirmAd: Boolean
    fun getWebnovelFontSize(): Int
    fun getWebnovelLineHeight(): Int
    fun getWebnovelLetterSpace(): Int
    fun getWebnovelBrightness(): Int
    fun hideReviewPopup()
    fun isShowReviewPopup(): Boolean
    val shouldShowPremiumPopup: Boolean
    val timeoutSkipAdsBanner: Boolean
    fun setTimeoutSkipAdsBanner(value: Boolean)
    fun hideNoticePopupToday(value: Int)
    fun shouldShowNoticePopup(noticeId: Int): Boolean
    fun isSoundEffectEnabled(): Boolean
    fun setChallengeSortType(type: String)
    fun setChallengePlayType(playType: String?)
    fun setRecentFirst(value: Boolean)
    /**
     * All three chat text values are written in one call, while the three getters below read them
     * back one at a time.
     */
    fun saveChatFontSetting(fontSize: Int, lineHeight: Int, margin: Int)
    fun setSoundEffectEnabled(value: Boolean)
    fun getChatFontSize(): Int
    fun getChatLineHeight(): Int
    fun getChatVerticalMargin(): Int
    val isRecentFirst: Boolean
    fun markSelectGuideShown()
    val isShowSelectGuide: Boolean
    val bgm: Boolean
    fun hideStoreMark()
    val isClicked: Boolean
    fun setNotificationMark(value: Boolean)
    fun isNotificationBannerClosed(): Boolean
    fun markNotificationSystemPopupShown()
    fun isNotificationSystemPopupShown(): Boolean
    val isShowStatisticsGuide: Boolean
    fun hideStatisticsGuide()
    val isShowOnBoarding: Boolean
    fun enableFreeAfterWaiting(value: Int)
    fun setFromDeferredDeeplink()
    fun isFromDeferredDeeplink(): Boolean
    fun setVibrationEnabled(value: Boolean)
    fun setEmailVerification(adType: Int, value: Boolean)
    fun setCountryForTester(value: String?)
    fun setBgmEnabled(value: Boolean)
    fun checkRead(bookId: Int): Boolean
    fun markRead(bookId: Int): Boolean
    /**
     * The setter takes only true or false, but this returns a nullable Boolean, so callers must
     * handle null as well.
     */
    fun getEmailVerification(adType: Int): Boolean?
    fun isOneWeekPassedForNotification(now: Long): Boolean
    fun setNotificationCheckTimestamp(value: Long)
    fun isValid(today: Int): Boolean
    fun setLastStorySortTypeId(id: String)
    val showStoreMark: Boolean
    fun isNewDayForStoreAdPassTab(tabType: Int): Boolean
    fun setPremiumPopupEnabled(value: Boolean)
    val preferredTheme: String?
    val isPauseAutoScrollEnabled: Boolean
    fun setPlayTtsEnabled(value: Boolean)
    fun isPushEnabled(): Boolean
    fun setPushEnabled(value: Boolean)
    /**
     * This uses the same bookId and episodeId pair as saveEntry, whose page argument may be null,
     * and the result is nullable, so callers must handle a missing record.
     */
    fun getRecord(bookId: Int, episodeId: Int): String?
    fun isFreeAfterWaitingEnabled(adType: Int): Boolean
    /**
     * Six reader display values are stored in one call, with no book or episode key.
     */
    fun saveRecord(theme: String, fontSize: Int, lineHeight: Int, letterSpace: Int, pageMode: Boolean, brightness: Int)
    fun setSkipConfirmAd(value: Boolean)
    fun saveEntry(bookId: Int, episodeId: Int, page: String?)
    fun setEventDebugModeEnabled(value: Boolean)
    fun isEventDebugModeEnabled(): Boolean
    val lastInAppLanguage: String?
    fun setFirebaseInstallationIdForTester(value: String?)
    fun getFirebaseInstallationIdForTester(): String
    fun hideOnBoarding()
    fun markNotificationCustomPopupShown()
    fun setInAppLanguage(languageCode: String)
    val lastStorySortTypeId: String?
    val lastChallengeSortType: String?
    val lastChallengePlayType: String?
    val isEnabledPlayPauseNotificationClickEvent: Boolean
    val lastCountry: String?
}
