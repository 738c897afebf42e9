package com.evnetra.welnezo.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.main.home.HomeTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** On a phone's window, each screen shows its main content (first row, button, title) inside the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ScreensOnAPhoneTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** [view] has a size and lies whole inside [activity]'s window; its top in the window. */
    private fun assertInWindow(activity: Activity, view: View): Int {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = activity.window.decorView
        assertTrue("${view.resources.getResourceEntryName(view.id)} at ${at[0]},${at[1]} ${view.width}x${view.height} in ${window.width}x${window.height}",
            view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        return at[1]
    }

    @Test
    fun theRankingsFirstRowShowsItsThreeStoriesInTheWindow() {
        val main = HomeTestSupport.openHome()
        val title = main.getString(R.string.home_screen_title_ranking)
        var section = 0
        HomeTestSupport.waitUntil { // the home list scrolled down, a section at a time, to the ranking section
            val home = main.findViewById<RecyclerView?>(R.id.recycler_home) ?: return@waitUntil false
            HomeTestSupport.views(home).any { it is TextView && it.text == title } ||
                false.also { if (section < (home.adapter?.itemCount ?: 0)) home.scrollToPosition(section++) }
        }
        HomeTestSupport.more(main, title).performClick()
        HomeTestSupport.waitUntil { main.findViewById<View?>(R.id.recycler_ranking)?.findViewById<View?>(R.id.default_story_view_3)?.height ?: 0 > 0 }
        val row = main.findViewById<RecyclerView>(R.id.recycler_ranking).getChildAt(0)
        listOf(R.id.default_story_view_1, R.id.default_story_view_2, R.id.default_story_view_3).forEach { assertInWindow(main, row.findViewById(it)) }
    }

    @Test
    fun theNicknameScreensToolbarIsAtTheTopAndItsFieldUnderIt() {
        Launcher.openMainScreen()
        Launcher.signIn()
        val main = Launcher.openMainScreen()
        Navigator.navigateTo(Launcher.navController(main), NavigationEvent.ToNickSetting(R.id.navNickSetting))
        repeat(20) { Launcher.idle(Duration.ofMillis(200)); Thread.sleep(100) }
        val toolbar = main.findViewById<View>(R.id.toolbar_nick_setting)
        val toolbarTop = assertInWindow(main, toolbar)
        val fieldTop = assertInWindow(main, main.findViewById(R.id.input_nick))
        assertTrue("toolbar at $toolbarTop, field at $fieldTop", toolbarTop == 0 && fieldTop >= toolbar.height)
    }
}
