package com.evnetra.welnezo.ui.tester

import android.content.Context
import android.view.View
import com.evnetra.app.core.views.common.DefaultMenuView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GADebugTool
import com.evnetra.welnezo.test.StoryTestRegistry
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.main.home.HomeTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The test build's screens (README: `-Dflavor=prodTestable`): the profile's tester row opens the tester screen, whose
 * switches store their flags, and with event debugging on the main screen's event viewer lists the events logged.
 * In the prod build (CI's) the test mode the flavor turns on is forced as StoryTestRegistry allows, and the viewer,
 * which only a test flavor offers, stays hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp") // the profile's whole list at once
class TestBuildTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun reset() {
        StoryTestRegistry.storyTestForced = false
        ShadowChoreographer.reset()
    }

    @Test
    fun theTesterRowOpensTheTesterScreenAndTheEventViewerListsTheLoggedEvents() {
        val testBuild = GADebugTool.isDebugBuild()
        if (!testBuild) StoryTestRegistry.storyTestForced = true
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://more")
        val row = main.getString(R.string.more_screen_title_tester_option)
        HomeTestSupport.waitUntil { HomeTestSupport.composeTexts(main.window.decorView).contains(row) }
        HomeTestSupport.clickCompose(main, row)
        HomeTestSupport.waitUntil { Launcher.navController(main).currentDestination?.id == R.id.navTester }
        assertEquals(R.id.navTester, Launcher.navController(main).currentDestination?.id)

        val prefs = main.getSharedPreferences("welnezo_pref", Context.MODE_PRIVATE)
        main.findViewById<DefaultMenuView>(R.id.menu_ad).switchView.performClick()
        assertEquals("true", prefs.getString("testerAdEnable", null))
        main.findViewById<DefaultMenuView>(R.id.menu_event_debug).switchView.performClick()
        assertTrue(prefs.getBoolean("eventDebugModeEnable", false))
        HomeTestSupport.settle(1)
        val viewer = main.findViewById<View>(R.id.ga_debug_tool)
        assertEquals(if (testBuild) View.VISIBLE else View.GONE, viewer.visibility)
        if (!testBuild) return

        val latest = GADebugTool.events.last().event // the tester screen's own screen event, among others
        HomeTestSupport.clickCompose(viewer, latest)
        HomeTestSupport.waitUntil { HomeTestSupport.dialog(main.supportFragmentManager, "AnalyticsEventDebuggerDialog")?.dialog?.isShowing == true }
        val list = HomeTestSupport.composeTexts(HomeTestSupport.dialogWindowOf(main.supportFragmentManager, "AnalyticsEventDebuggerDialog"))
        assertTrue(list.toString(), list.contains(latest))
    }
}
