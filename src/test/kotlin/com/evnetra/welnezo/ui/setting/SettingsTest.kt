/*
 * One test walks the settings rows by view id. A row's menu button is tapped, the looper is
 * settled, and the activity that got started is checked: external links go to the backend's terms
 * and privacy pages, and another row opens the licences screen. The vibration switch's choice is
 * then read from shared preferences. Last, the language row's bottom sheet must mark the user's
 * language, and choosing another must finish the activity.
 */
package com.evnetra.welnezo.ui.setting

import android.content.Intent
import android.os.Looper
import app.welnezo.content.AppLanguageOption
import com.evnetra.app.core.views.common.DefaultMenuView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The settings rows: the language sheet, the terms and privacy links, the open-source licences, vibration. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /**
     * Each of the 20 rounds sleeps 50 ms of real time, so other threads can deliver their results,
     * then runs 100 ms of looper time.
     */
    private fun settle() = repeat(20) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun MainActivity.row(id: Int) = findViewById<DefaultMenuView>(id)

    /**
     * nextStartedActivity removes the intent it returns, so the loop first empties the queue of
     * earlier starts. The intent returned is then one started by this tap, or null if the tap
     * started nothing.
     */
    private fun MainActivity.tap(id: Int): Intent? {
        while (shadowOf(this).nextStartedActivity != null) Unit
        row(id).menuButton.performClick()
        settle()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun eachRowDoesItsJob() {
        val main = Launcher.openMainScreen()
        // Navigates straight to settings instead of tapping through the UI.
        Navigator.navigateTo(Launcher.navController(main), NavigationEvent.ToSetting(R.id.navSetting))
        settle()

        // Terms and privacy open the backend's links outside the app.
        val terms = main.tap(R.id.menu_six)!!
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(backend.url + "/terms/tos", terms.dataString)
        assertEquals(backend.url + "/terms/privacy", main.tap(R.id.menu_four)!!.dataString)
        // The licences row is told apart by the class of the activity it starts.
        assertEquals(OssLicensesMenuActivity::class.java.name, main.tap(R.id.menu_three)!!.component!!.className)

        // Vibration is on by default; its switch stores the choice.
        val vibration = main.row(R.id.menu_seven).switchView
        assertTrue(vibration.isChecked)
        vibration.performClick()
        settle()
        // The choice is stored in the PREFS file under "vibrationEnable"; the default true is read
        // back only if nothing was written.
        assertFalse(main.getSharedPreferences(PREFS, 0).getBoolean("vibrationEnable", true))

        // The language row lists the backend's languages; choosing one changes the app's language.
        main.tap(R.id.menu_two)
        // The screen shown inside the main navigation host, which owns the sheet.
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        val sheet = fragment.childFragmentManager.findFragmentByTag("OptionItemBottomSheet") as OptionsBottomSheet
        assertTrue(sheet.options.toString(), sheet.options.size > 1)
        assertEquals("the user's language is the one marked", listOf("ko"), sheet.options.filter { it.selected }.map { (it as AppLanguageOption).code })
        // Picks the first option whose text does not contain "ko", so the choice differs from the
        // current language.
        sheet.onClick(sheet.options.first { !it.toString().contains("ko") })
        // Settles up to 30 times, stopping early once the activity is finishing after the language
        // change.
        repeat(30) { if (!main.isFinishing) settle() }
        assertTrue(main.isFinishing)
    }

    private companion object {
        /**
         * Name of the shared preferences file that holds the vibration choice.
         */
        const val PREFS = "welnezo_pref"
    }
}
