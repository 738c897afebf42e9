package analytics

import androidx.fragment.app.Fragment
import com.evnetra.welnezo.splash.SplashActivity
import com.evnetra.welnezo.ui.account.AccountFragment
import com.evnetra.welnezo.ui.adpass.AdPassDialog
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingDialog
import com.evnetra.welnezo.ui.bonusticket.BonusTicketFragment
import com.evnetra.welnezo.ui.chat.ChatFragment
import com.evnetra.welnezo.ui.chat.ending.ChatEndingStatsFragment
import com.evnetra.welnezo.ui.chat.ending.FinishChapterFragment
import com.evnetra.welnezo.ui.collection.AchievementFragment
import com.evnetra.welnezo.ui.collection.CollectionFragment
import com.evnetra.welnezo.ui.collection.EndingCollectionFragment
import com.evnetra.welnezo.ui.comment.CommentsFragment
import com.evnetra.welnezo.ui.comment.reply.RepliesFragment
import com.evnetra.welnezo.ui.details.DetailsFragment
import com.evnetra.welnezo.ui.emailverify.EmailVerifyFragment
import com.evnetra.welnezo.ui.login.LoginFragment
import com.evnetra.welnezo.ui.main.history.HistoryFragment
import com.evnetra.welnezo.ui.main.home.HomeFragment
import com.evnetra.welnezo.ui.main.profile.ProfileFragment
import com.evnetra.welnezo.ui.nicksetting.NickSettingFragment
import com.evnetra.welnezo.ui.notice.NoticeFragment
import com.evnetra.welnezo.ui.password.PasswordFragment
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import com.evnetra.welnezo.ui.setting.SettingFragment
import com.evnetra.welnezo.ui.signup.SignUpFragment
import com.evnetra.welnezo.ui.store.StoreFragment
import com.evnetra.welnezo.ui.withdrawal.WithdrawalFragment
import analytics.AnalyticsLogger

object ScreenTracker {
    /**
     * Keys are simple class names, not qualified ones; any class missing here is logged as
     * unknown.
     */
    private val screenNames = mapOf(
        SplashActivity::class.simpleName to "splash",
        HomeFragment::class.simpleName to "home_tab",
        HistoryFragment::class.simpleName to "my_story_tab",
        DetailsFragment::class.simpleName to "story_detail",
        ChatFragment::class.simpleName to "chat",
        AccountFragment::class.simpleName to "account",
        EmailVerifyFragment::class.simpleName to "verify_email",
        CollectionFragment::class.simpleName to "collection",
        LoginFragment::class.simpleName to "login",
        NickSettingFragment::class.simpleName to "nick_setting",
        NoticeFragment::class.simpleName to "notice",
        StoreFragment::class.simpleName to "ticket",
        SettingFragment::class.simpleName to "alarm_setting",
        SignUpFragment::class.simpleName to "sign_up",
        ChatEndingStatsFragment::class.simpleName to "stat",
        ProfileFragment::class.simpleName to "more_tab",
        AdPassDialog::class.simpleName to "subscription_popup",
        PasswordFragment::class.simpleName to "change_password",
        BirthDateSettingDialog::class.simpleName to "birthday_popup",
        WithdrawalFragment::class.simpleName to "delete_account",
        CommentsFragment::class.simpleName to "comment",
        RepliesFragment::class.simpleName to "comment_reply",
        BonusTicketFragment::class.simpleName to "bonus_ticket",
        AchievementFragment::class.simpleName to "achievement",
        EndingCollectionFragment::class.simpleName to "ending_collection",
        PlayerReportDialog::class.simpleName to "player_report",
        FinishChapterFragment::class.simpleName to "finish_chapter"
    )

    /**
     * Both start empty, so after the first tracked screen previousScreen is still empty.
     */
    var previousScreen: String = ""
        private set
    var currentScreen: String = ""
        private set

    fun trackFragment(view: Fragment, postfix: String) {
        // simpleName is null for anonymous classes; the empty fallback then misses the map and the
        // screen logs as unknown.
        val className = view.javaClass.kotlin.simpleName ?: ""
        // The simple name serves both as the lookup key and as the reported screen class.
        trackScreen(className, postfix, className)
    }

    private fun trackScreen(className: String, postfix: String, screenClass: String) {
        // Shifted before currentScreen is overwritten, so it holds the screen shown just before
        // this one.
        previousScreen = currentScreen
        var name = screenNames[className] ?: "unknown"
        // A non-blank postfix is joined with an underscore: ChatFragment with postfix 2 gives
        // chat_2, an unmapped class gives unknown_2.
        if (postfix.isNotBlank()) {
            name = "${name}_${postfix}"
        }
        currentScreen = name
        // Logged on every call, including unmapped classes, so calling twice for one screen logs
        // two views.
        AnalyticsLogger.logEvent("screen_view",
            "screen_name" to name,
            "screen_class" to screenClass
        )
    }
}
