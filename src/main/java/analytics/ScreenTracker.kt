/*
 * Maps a screen's class name to an analytics screen name, remembers the last two names reported,
 * and logs a screen_view event for each visit. Fragments go through trackFragment, which works out
 * the class name itself. Other callers pass the lookup key and the reported class separately to
 * trackScreen.
 */
package analytics

import androidx.fragment.app.Fragment
import analytics.AnalyticsLogger

object ScreenTracker {
    /**
     * Keys are simple class names (as trackFragment reads them), not qualified ones; any class
     * missing here is logged as unknown.
     */
    private val screenNames = mapOf(
        "SplashActivity" to "splash",
        "HomeFragment" to "home_tab",
        "HistoryFragment" to "my_story_tab",
        "DetailsFragment" to "story_detail",
        "ChatFragment" to "chat",
        "AccountFragment" to "account",
        "EmailVerifyFragment" to "verify_email",
        "CollectionFragment" to "collection",
        "LoginFragment" to "login",
        "NickSettingFragment" to "nick_setting",
        "NoticeFragment" to "notice",
        "StoreFragment" to "ticket",
        "SettingFragment" to "alarm_setting",
        "SignUpFragment" to "sign_up",
        "ChatEndingStatsFragment" to "stat",
        "ProfileFragment" to "more_tab",
        "AdPassDialog" to "subscription_popup",
        "PasswordFragment" to "change_password",
        "BirthDateSettingDialog" to "birthday_popup",
        "WithdrawalFragment" to "delete_account",
        "CommentsFragment" to "comment",
        "RepliesFragment" to "comment_reply",
        "BonusTicketFragment" to "bonus_ticket",
        "AchievementFragment" to "achievement",
        "EndingCollectionFragment" to "ending_collection",
        "PlayerReportDialog" to "player_report",
        "FinishChapterFragment" to "finish_chapter"
    )

    var previousScreen: String = ""
        private set
    var currentScreen: String = ""
        private set

    fun trackFragment(view: Fragment, postfix: String) {
        // Anonymous classes have no simple name, so they fall back to an empty key and are logged
        // as unknown.
        val className = view.javaClass.kotlin.simpleName ?: ""
        trackScreen(className, postfix, className)
    }

    fun trackScreen(className: String, postfix: String, screenClass: String) {
        // Shifted before the update, so previousScreen holds the name set by the prior call; both
        // names start empty.
        previousScreen = currentScreen
        var name = screenNames[className] ?: "unknown"
        // A blank postfix adds nothing. For example, HomeFragment with postfix "new" becomes
        // home_tab_new, while an unmapped class gives unknown_new.
        if (postfix.isNotBlank()) {
            name = "${name}_${postfix}"
        }
        currentScreen = name
        AnalyticsLogger.logEvent("screen_view",
            "screen_name" to name,
            "screen_class" to screenClass
        )
    }
}
