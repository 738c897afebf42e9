/*
 * Exercises the main screen's popups against the backend replacement. Each test opens the main
 * activity, waits for a dialog or triggers one, then checks what its button or view-model call
 * changes. Asynchronous results are awaited with waitFor, which alternates sleeping (for
 * background work) with idling the main looper. Dialogs are located by their fragment tag through
 * shown. Frames are reset after each test.
 */
package com.evnetra.welnezo

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import com.evnetra.welnezo.model.ShareType
import com.evnetra.welnezo.splash.SplashActivity
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.birthdate.BirthDateSettingDialog
import com.evnetra.welnezo.ui.common.bottomsheet.NoticeBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.RewardBottomSheet
import event.Event
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The main screen's popups: the backend's notice and daily reward, the birth-date dialog, sharing, a language change. */
@RunWith(RobolectricTestRunner::class)
class MainPopupsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** Lets background work answer and the main thread (and its frames) run, until [done]. */
    private fun waitFor(done: () -> Boolean) = repeat(90) { if (!done()) Thread.sleep(100).also { Launcher.idle(Duration.ofMillis(100)) } }

    /** The dialog shown under [tag]. */
    private fun <T : DialogFragment> MainActivity.shown(tag: String): T {
        // A fragment counts as found only once its dialog is showing, so a fragment that has been
        // added but not yet shown is still waited for.
        @Suppress("UNCHECKED_CAST")
        fun sheet() = (supportFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.dialog?.isShowing == true }
        // waitFor stops after 90 rounds of about 100 ms. The second sheet() call then either
        // returns the dialog or fails with the tag in the message.
        waitFor { sheet() != null }
        return sheet() ?: error("no $tag shown")
    }

    @Test
    fun theBackendsNoticeShowsInASheet() {
        val main = Launcher.openMainScreen()
        // The image URL is also the assertion message, so a failure shows the URL actually loaded.
        val sheet = main.shown<NoticeBottomSheet>("noticePopup")
        assertTrue(sheet.imageUrl, sheet.imageUrl.endsWith("/images/popup1.png"))
        // Its detail button follows the notice's link: the main screen opens anew on its story.
        sheet.requireView().findViewById<android.view.View>(R.id.btn_notice_detail).performClick()
        val app = shadowOf(main.application)
        var opened = false
        // Each round drains every queued started intent. Once an intent whose last deep-link id is
        // the details screen appears, opened stays true.
        waitFor {
            opened = opened || generateSequence { app.nextStartedActivity }
                .any { it.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)?.last() == R.id.mainNavDetails }
            opened
        }
        assertTrue(opened)
    }

    @Test
    fun theDailyRewardShowsAndItsConfirmAddsTheCoins() {
        val main = Launcher.openMainScreen()
        val sheet = main.shown<RewardBottomSheet>("reward")
        // The backend's daily reward is 1 coin.
        assertEquals(1, sheet.rewardCoin)
        // The coin count is read before the click; waitFor then polls until it changes, and it
        // must have risen by exactly the reward.
        val coins = main.getViewModel().user.value!!.currentCoin
        sheet.requireView().findViewById<android.view.View>(R.id.btn_confirm).performClick()
        waitFor { main.getViewModel().user.value!!.currentCoin != coins }
        assertEquals(coins + 1, main.getViewModel().user.value!!.currentCoin)
    }

    @Test
    fun theBirthDateEventOpensItsDialogWhichSavesTheDateThenLogsOut() {
        val main = Launcher.openMainScreen()
        // Posting an Event to birthDateEvent is what makes the main screen show the birth-date
        // dialog.
        main.getViewModel().birthDateEvent.value = Event(Unit)
        val dialog = main.shown<BirthDateSettingDialog>("BirthYearSettingDialog")
        dialog.requireView().findViewById<android.view.View>(R.id.btn_completed_year).performClick()
        // Once the date is saved the dialog is dismissed, and the fragment's dialog becomes null.
        waitFor { dialog.dialog == null }
        assertEquals(null, dialog.dialog)
        // Confirmed without any change, the dialog saves 1990-01-01 as the user's birth date.
        assertEquals("1990-01-01", main.getViewModel().user.value!!.birthDate)
        // Then the main screen logs the guest out, into a new session, and opens the login.
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.navLogin }
        assertEquals(R.id.navLogin, Launcher.navController(main).currentDestination?.id)
    }

    @Test
    fun aLinkShareOpensAChooserOfSendIntents() {
        val main = Launcher.openMainScreen()
        // share with LINK sends the text as an ACTION_SEND intent wrapped in a chooser.
        // Launcher.idle runs the main thread so the chooser is started before it is read.
        main.getViewModel().share(ShareType.LINK, "https://example.com/s/1")
        Launcher.idle()
        val chooser = shadowOf(main).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra without a class argument is deprecated on newer APIs, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://example.com/s/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aLanguageChangeRestartsTheSplashInIt() {
        val main = Launcher.openMainScreen()
        // updateLanguage takes an underscore form such as "en_US"; the application locale ends up
        // as the language tag "en-US".
        main.getViewModel().updateLanguage("en_US")
        // The main activity finishes itself after starting the splash anew, so its finishing state
        // signals that the switch happened.
        waitFor { main.isFinishing }
        assertEquals("en-US", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity!!.component!!.className)
        assertTrue(main.isFinishing)
    }
}
