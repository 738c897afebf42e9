/*
 * Keeps app settings, one-time flags and small records in a private SharedPreferences file. Each
 * value is read with a default that applies until something is written, and writes go through
 * core-ktx edit blocks, which apply asynchronously. Most members wrap a single key. A few store
 * compound values: "id,timestamp" or "bookId,flag" strings that are split on read, a string set of
 * enabled ids, and a JSON map of read positions. Some members share keys and must be used as
 * pairs: reset and isActive, checkRead and markRead, saveEntry and getRecord, saveRecord and the
 * Webnovel getters, stop and position, and isValid, hideStoreMark and showStoreMark.
 */
package com.evnetra.welnezo.data.source.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.Locale

/**
 * Backs all three interfaces with one private preferences file, "welnezo_pref". Several keys are
 * read and written by different members, so a key string has to change everywhere at once. Values
 * already stored on devices stay under the old key.
 */
class LocalPreferenceStore(context: Context) :
    LocalFlagStore,
    PlaybackState,
    ToggleState {
    /**
     * Built with no custom adapters; it is used only to convert the read-history map to and from
     * JSON.
     */
    private val moshi = Moshi.Builder().build()
    private val preferences: SharedPreferences =
        context.getSharedPreferences("welnezo_pref", Context.MODE_PRIVATE)

    /**
     * Stays false until reset writes true; apart from clear, nothing here writes it back to false.
     */
    override val isActive: Boolean
        get() = preferences.getBoolean("isShowLoginSuggestion", false)

    override fun reset() {
        preferences.edit {
            putBoolean("isShowLoginSuggestion", true)
        }
    }

    /**
     * With nothing stored, the device locale's toString is returned, for example "en_US". Passing
     * null to setLanguage removes the key, so this fallback applies again.
     */
    override fun getLanguage(): String =
        preferences.getString("settings_language", null) ?: Locale.getDefault().toString()

    override fun isHeadsUpChannelCreated(): Boolean =
        preferences.getBoolean("createdNotificationChannelHeadsUp", false)

    override fun markHeadsUpChannelCreated() = preferences.edit { putBoolean("createdNotificationChannelHeadsUp", true) }

    /**
     * Removes every key in the file, including read history and tester values, so every getter
     * returns its default afterwards.
     */
    override fun clear() = preferences.edit().clear().apply()
    /**
     * The stored flag is inverted, so this is true until markReadGuideShown writes the key.
     */
    override val shouldShowReReadGuide: Boolean
        get() = !preferences.getBoolean("ChatReadTTSGuide", false)

    override fun isVibrationEnabled(): Boolean = preferences.getBoolean("vibrationEnable", true)
    override fun markReadGuideShown() = preferences.edit { putBoolean("ChatReadTTSGuide", true) }

    override fun setLanguage(value: String?) = preferences.edit { putString("settings_language", value) }

    /**
     * Reads the key that saveRecord fills from its pageMode argument, so both must use the same
     * key.
     */
    override val isAutoPlayEnabled: Boolean
        get() = preferences.getBoolean("Webnovel_pageMode", true)
    /**
     * setSkipConfirmAd stores the negation of its argument, so skipping the confirmation makes
     * this false.
     */
    override val showNeedAskConfirmAd: Boolean
        get() = preferences.getBoolean("isNeedAskConfirmAd", true)

    /**
     * The defaults 4, 3, 3 and 50 apply until saveRecord writes all of these keys together.
     */
    override fun getWebnovelFontSize(): Int = preferences.getInt("Webnovel_fontSize", 4)
    override fun getWebnovelLineHeight(): Int = preferences.getInt("Webnovel_lineHeight", 3)
    override fun getWebnovelLetterSpace(): Int = preferences.getInt("Webnovel_letterSpace", 3)
    override fun getWebnovelBrightness(): Int = preferences.getInt("Webnovel_brightness", 50)

    override fun hideReviewPopup() = preferences.edit().putBoolean("isShowReviewPopup", false).apply()

    override fun isShowReviewPopup(): Boolean = preferences.getBoolean("isShowReviewPopup", true)

    override val shouldShowPremiumPopup: Boolean
        get() = preferences.getBoolean("premiumPopupEnable", true)

    override val timeoutSkipAdsBanner: Boolean
        get() = preferences.getBoolean("timeoutSkipAdsBanner", true)

    override fun setTimeoutSkipAdsBanner(value: Boolean) = preferences.edit { putBoolean("timeoutSkipAdsBanner", value) }

    /**
     * Only one notice is remembered: the id, a comma, then DateTime's ISO string in the default
     * zone. Each call replaces the previous record.
     */
    override fun hideNoticePopupToday(value: Int) {
        preferences.edit {
            putString("todayNoShowNoticePopup", "$value,${DateTime.now()}")
        }
    }

    // Shows the notice unless it was hidden for this same notice earlier today
    override fun shouldShowNoticePopup(noticeId: Int): Boolean {
        // A negative id is never shown, whatever is stored.
        if (noticeId < 0) return false
        val storedValue = preferences.getString("todayNoShowNoticePopup", "") ?: ""
        // With no record, every notice is shown.
        if (storedValue.isBlank()) return true
        val parts = storedValue.split(",")
        // Parsing depends on the exact "id,timestamp" format written by hideNoticePopupToday.
        val storedId = parts[0].toInt()
        val storedDate = DateTime(parts[1])
        if (storedId == noticeId) {
            val todayStart = DateTime().withTimeAtStartOfDay()
            val storedStart = storedDate.withTimeAtStartOfDay()
            // Both times are truncated to the start of their day in the default zone, so a
            // difference of zero days means the same calendar day. For example, if id 7 is hidden
            // at 09:00, a check for id 7 at 23:00 returns false, but a check for id 7 the next
            // day, or for id 8 at any time, returns true.
            if (Days.daysBetween(todayStart, storedStart).days == 0) return false
        }
        return true
    }

    override fun isSoundEffectEnabled(): Boolean = preferences.getBoolean("sound_effect_enable", true)

    override fun setChallengeSortType(type: String) =
        preferences.edit { putString("ChallengeTabSortType", type) }

    override fun setChallengePlayType(playType: String?) =
        preferences.edit { putString("ChallengeTabPlayType", playType) }

    override fun setRecentFirst(value: Boolean) = preferences.edit { putBoolean("isRecentFirst", value) }
    override fun saveChatFontSetting(
        fontSize: Int,
        lineHeight: Int,
        margin: Int,
    ) = preferences.edit {
        putInt("ChatFontSettingFontSize", fontSize)
        putInt("ChatFontSettingLineHeight", lineHeight)
        putInt("ChatFontSettingVerticalMargin", margin)
    }

    override fun setSoundEffectEnabled(value: Boolean) = preferences.edit { putBoolean("sound_effect_enable", value) }
    override fun getChatFontSize(): Int =
        preferences.getInt("ChatFontSettingFontSize", 16)

    override fun getChatLineHeight(): Int =
        preferences.getInt("ChatFontSettingLineHeight", 6)

    override fun getChatVerticalMargin(): Int =
        preferences.getInt("ChatFontSettingVerticalMargin", 0)

    override val isRecentFirst: Boolean
        get() = preferences.getBoolean("isRecentFirst", false)

    override fun markSelectGuideShown() = preferences.edit {
        putBoolean("isShowSelectGuide", true)
    }

    override val isShowSelectGuide: Boolean
        get() = preferences.getBoolean("isShowSelectGuide", false)
    override val bgm: Boolean
        get() = preferences.getBoolean("bgm_enable", true)

    override fun hideStoreMark() = preferences.edit {
        putBoolean("ShowStoreMark", false)
    }

    override val isClicked: Boolean
        get() = preferences.getBoolean("NotificationMark", false)

    override fun setNotificationMark(value: Boolean) = preferences.edit { putBoolean("NotificationMark", value) }

    override fun isNotificationBannerClosed(): Boolean = preferences.getBoolean("NotificationBannerClosed", false)

    override fun markNotificationSystemPopupShown() = preferences.edit {
        putBoolean("showedNotificationSystemPopup", true)
    }

    override fun isNotificationSystemPopupShown(): Boolean =
        preferences.getBoolean("showedNotificationSystemPopup", false)

    override val isShowStatisticsGuide: Boolean
        get() = preferences.getBoolean("isShowStatisticsGuide", true)

    override fun hideStatisticsGuide() = preferences.edit { putBoolean("isShowStatisticsGuide", false) }

    override val isShowOnBoarding: Boolean
        get() = preferences.getBoolean("isShowOnBoarding", true)

    /**
     * getStringSet's result must not be modified, so it is copied to a mutable set, extended and
     * written back. Adding an id that is already present leaves the set unchanged.
     */
    override fun enableFreeAfterWaiting(value: Int) {
        preferences.apply {
            val spList = getStringSet("freeAfterWaitingEnable", setOf())?.toMutableSet()
            spList?.add(value.toString())
            edit {
                putStringSet("freeAfterWaitingEnable", spList)
            }
        }
    }

    override fun setFromDeferredDeeplink() {
        preferences.edit {
            putBoolean("fromDefferedDeeplink", true)
        }
    }

    override fun isFromDeferredDeeplink(): Boolean = preferences.getBoolean("fromDefferedDeeplink", false)

    override fun setVibrationEnabled(value: Boolean) = preferences.edit { putBoolean("vibrationEnable", value) }
    override fun setEmailVerification(
        adType: Int,
        value: Boolean,
    ) {
        preferences.edit {
            // There is one key per adType; adType 3, for example, uses "email_verification3".
            putBoolean("email_verification$adType", value)
        }
    }

    override fun setCountryForTester(value: String?) = preferences.edit { putString("settings_country_for_tester", value) }

    override fun setBgmEnabled(value: Boolean) = preferences.edit { putBoolean("bgm_enable", value) }

    /**
     * The first call on an empty store records this book as unread and returns true. After that,
     * the result is true only for that same book while its flag is still "false". For example,
     * checkRead(5) stores "5,false" and returns true; checkRead(9) then returns false; after
     * markRead(5), checkRead(5) returns false too.
     */
    override fun checkRead(bookId: Int): Boolean {
        preferences.apply {
            val storedValue = getString("ReadFirst", null)
            if (storedValue.isNullOrEmpty()) {
                edit {
                    putString("ReadFirst", "$bookId,false")
                }
                return true
            } else {
                val arr = storedValue.split(",")
                return arr.getOrNull(0) == bookId.toString() && arr.getOrNull(1) == "false"
            }
        }
    }

    // Marks the first read of the stored book as done
    override fun markRead(bookId: Int): Boolean {
        // Changes "bookId,false" to "bookId,true" only when the id matches, so it returns true at
        // most once per stored book.
        preferences.apply {
            val storedValue = getString("ReadFirst", null)
            if (storedValue != null) {
                val arr = storedValue.split(",")
                if (arr.getOrNull(0) == bookId.toString() && arr.getOrNull(1) == "false") {
                    edit {
                        putString("ReadFirst", "$bookId,true")
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun getEmailVerification(adType: Int): Boolean? {
        val isEnabledKey = "email_verification$adType"
        // Returns null when nothing has been stored, so callers can tell "never set" from false.
        // The default of true below is never used, because the key is known to exist.
        if (!preferences.contains(isEnabledKey)) {
            return null
        }
        return preferences.getBoolean("email_verification$adType", true)
    }

    override fun isOneWeekPassedForNotification(now: Long): Boolean {
        // Long.MAX_VALUE marks "never stamped". 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week.
        // A gap of 604800001 returns true; a gap of exactly 604800000 returns false.
        val lastTimestamp = preferences.getLong("checkOneWeekLaterForNotification", Long.MAX_VALUE)
        return if (lastTimestamp == Long.MAX_VALUE) {
            true
        } else (now - lastTimestamp) > 604800000L
    }

    override fun setNotificationCheckTimestamp(value: Long) = preferences.edit { putLong("checkOneWeekLaterForNotification", value) }

    /**
     * When ShowStoreMark is already true, the result is true with no write. Otherwise it returns
     * false if today matches the stored day. For any other day it sets the mark, records the day
     * and returns true. Example: with the mark off and day 120 stored, today 120 gives false and
     * today 121 gives true. hideStoreMark clears the mark so that the day check applies again.
     */
    override fun isValid(today: Int): Boolean {
        preferences.apply {
            val storedValue = getInt("LastUpdatedDayOfBottomSheet", Int.MIN_VALUE)
            val alreadyShowed: Boolean = getBoolean("ShowStoreMark", false)

            if (!alreadyShowed) {
                if (alreadyShowed) return false
                if (today == storedValue) return false
                edit {
                    putBoolean("ShowStoreMark", true)
                    putInt("LastUpdatedDayOfBottomSheet", today)
                }
                return true
            } else {
                return true
            }
        }
    }

    override fun setLastStorySortTypeId(id: String) = preferences.edit { putString("lastStorySortTypeId", id) }

    /**
     * Defaults to 1, while stop counts from 0. With no stored value, the first stop writes 1,
     * which is the same value this getter already reported.
     */
    override val position: Int
        get() = preferences.getInt("adEpisodeCount", 1)

    override val showStoreMark: Boolean
        get() = preferences.getBoolean("ShowStoreMark", false)

    // Stores today and reports whether it differs from the previously stored day
    override fun isNewDayForStoreAdPassTab(tabType: Int): Boolean {
        // Int.MIN_VALUE as the default makes the first call return true. The new value is stored
        // before the comparison is returned, so a repeated call with the same tabType returns
        // false.
        val lastDay = preferences.getInt("LastUpdatedDayOfStoreAdPassTab", Int.MIN_VALUE)
        preferences.edit { putInt("LastUpdatedDayOfStoreAdPassTab", tabType) }
        return tabType != lastDay
    }

    override fun setPremiumPopupEnabled(value: Boolean) = preferences.edit { putBoolean("premiumPopupEnable", value) }

    /**
     * Defaults to "WHITE_BLACK" until saveRecord stores a theme.
     */
    override val preferredTheme: String?
        get() = preferences.getString("Webnovel_theme", "WHITE_BLACK")

    override val isPauseAutoScrollEnabled: Boolean
        get() = preferences.getBoolean("play_tts_enable", true)

    override fun setPlayTtsEnabled(value: Boolean) = preferences.edit { putBoolean("play_tts_enable", value) }

    override fun isPushEnabled(): Boolean = preferences.getBoolean("pushEnable", true)

    override fun setPushEnabled(value: Boolean) = preferences.edit { putBoolean("pushEnable", value) }

    override fun isNeedLogin(): Boolean = preferences.getBoolean("needLogin", false)

    override fun setNeedLogin(value: Boolean) = preferences.edit { putBoolean("needLogin", value) }

    /**
     * Parses the whole stored JSON map on every call and looks up the "bookId_episodeId" key, for
     * example "12_3". It returns null when there is no history or no entry.
     */
    override fun getRecord(bookId: Int, episodeId: Int): String? {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
        val adapter = moshi.adapter<Map<String, String>>(type)

        val localData =
            preferences.getString("Webnovel_read_history", null)?.run {
                adapter.fromJson(this)
            }
        return localData?.get("${bookId}_${episodeId}")
    }

    /**
     * Ids are kept as strings, so the adType is converted before checking membership.
     */
    override fun isFreeAfterWaitingEnabled(adType: Int): Boolean =
        preferences.getStringSet("freeAfterWaitingEnable", emptySet())
            ?.contains(adType.toString())
            ?: false

    override fun saveRecord(
        theme: String,
        fontSize: Int,
        lineHeight: Int,
        letterSpace: Int,
        pageMode: Boolean,
        brightness: Int,
    ) {
        // All six reader settings are written in one edit, so they are applied together.
        preferences.edit {
            putBoolean("Webnovel_pageMode", pageMode)
            putInt("Webnovel_fontSize", fontSize)
            putInt("Webnovel_lineHeight", lineHeight)
            putInt("Webnovel_letterSpace", letterSpace)
            putInt("Webnovel_brightness", brightness)
            putString("Webnovel_theme", theme)
        }
    }

    override fun setSkipConfirmAd(value: Boolean) {
        preferences.edit {
            putBoolean("isNeedAskConfirmAd", value.not())
        }
    }

    /**
     * Reads and parses the whole map, sets one entry, then writes the whole map back. For example,
     * with {"12_3":"p4"} stored, saveEntry(12, 4, "p1") keeps both keys. If nothing is stored, or
     * parsing returns null, a new map holding only this entry is written.
     */
    override fun saveEntry(
        bookId: Int,
        episodeId: Int,
        page: String?,
    ) {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
        val adapter = moshi.adapter<Map<String, String?>>(type)
        val localData =
            preferences.getString("Webnovel_read_history", null)?.let {
                adapter.fromJson(it)?.toMutableMap()
            }
        if (localData != null) {
            localData["${bookId}_$episodeId"] = page
        }
        val json =
            localData?.let {
                adapter.toJson(localData)
            } ?: adapter.toJson(
                mapOf(
                    "${bookId}_$episodeId" to
                        page
                )
            )
        preferences.edit {
            putString("Webnovel_read_history", json)
        }
    }

    override fun setEventDebugModeEnabled(value: Boolean) {
        preferences.edit {
            putBoolean("eventDebugModeEnable", value)
        }
    }

    override fun isEventDebugModeEnabled(): Boolean = preferences.getBoolean("eventDebugModeEnable", false)

    /**
     * True only when the stored string is exactly "true", as written by setOptions.
     */
    override val isRunning: Boolean
        get() = preferences.getString("testerAdEnable", null) == "true"

    /**
     * The key begins with a space, and setInAppLanguage writes the same string, so the two must be
     * changed together.
     */
    override val lastInAppLanguage: String?
        get() = preferences.getString(" current_in_app_language", null)

    override fun setFirebaseInstallationIdForTester(value: String?) = preferences.edit { putString("firebase_installation_id_for_tester", value) }

    override fun getFirebaseInstallationIdForTester(): String =
        preferences.getString("firebase_installation_id_for_tester", "") ?: ""

    override fun setOptions(
        isActive: Boolean,
        flatPacks: Boolean,
    ) {
        preferences.apply {
            val isDebug = getString("testerAdEnable", null)
            // A value is written only when none is stored yet or flatPacks is true. For example,
            // setOptions(true, false) on an empty store saves "true"; a later setOptions(false,
            // false) changes nothing; setOptions(false, true) overwrites it with "false".
            if (isDebug.isNullOrEmpty() || flatPacks) {
                edit {
                    putString("testerAdEnable", "$isActive")
                }
            }
        }
    }

    override fun hideOnBoarding() {
        preferences.edit {
            putBoolean(
                "isShowOnBoarding",
                false,
            )
        }
    }

    override fun markNotificationCustomPopupShown() {
        preferences.edit {
            putBoolean("showedNotificationCustomPopup", true)
        }
    }

    override fun stop() {
        // Reads the counter with a default of 0 and stores one more, so each call raises position
        // by one.
        val position = preferences.getInt("adEpisodeCount", 0)
        preferences.edit { putInt("adEpisodeCount", position + 1) }
    }

    override fun setInAppLanguage(languageCode: String) {
        preferences.edit {
            putString(" current_in_app_language", languageCode)
        }
    }

    override val lastStorySortTypeId: String?
        get() = preferences.getString("lastStorySortTypeId", null)

    override val lastChallengeSortType: String?
        get() = preferences.getString("ChallengeTabSortType", null)

    override val lastChallengePlayType: String?
        get() = preferences.getString("ChallengeTabPlayType", null)

    /**
     * Reads the key written by markNotificationCustomPopupShown; it stays false until that method
     * runs.
     */
    override val isEnabledPlayPauseNotificationClickEvent: Boolean
        get() = preferences.getBoolean("showedNotificationCustomPopup", false)
    override val lastCountry: String?
        get() = preferences.getString("settings_country_for_tester", null)
}
