/*
 * Robolectric tests sign a reader in against the BackendRule backend, open the main screen's
 * History tab and wait, through TabScreens.settle, until the reading section shows "Salt and
 * Stars". They read only the Compose texts lying inside the window's width, so a pager's
 * neighbouring pages are left out, and they tap semantics nodes directly. Each settle call returns
 * quietly once its deadline passes, so every test checks its condition again afterwards.
 */
package com.evnetra.welnezo.ui.main.history

import android.view.View
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.TabScreens
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.text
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
 * A signed-in reader taps the History tab: its sections show the reader's reading history and liked stories; a reading
 * story's option sheet opens the story's details and deletes it from the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class HistoryReaderTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Clears Robolectric's shared choreographer state after each test so one test's frame settings
     * do not reach the next.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theSectionsShowTheReadersStories() {
        val main = openSignedIn()
        val texts = TabScreens.shown(main)
        // startsWith, because a node's text joins all its texts with spaces, so a card reads as
        // its title followed by the rest.
        listOf(
            main.getString(R.string.history_screen_label_reading_section, "Reader"), "Salt and Stars",
            main.getString(R.string.home_screen_title_stories_username_liked, "Reader"), "The Lighthouse Letters",
        ).forEach { assertTrue(it + " in " + texts, texts.any { t -> t.startsWith(it) }) }
    }

    @Test
    fun theAchievementEndingSectionShowsTheStoryOfTheReadersEnding() {
        val main = openSignedIn()
        // The reader reached one of story 101's endings (an unfinished story: its count alone).
        val label = main.getString(R.string.history_screen_label_ending_collection_with_value, "1")
        // The ending section may load after the reading section that openSignedIn waited for, so
        // settle polls again for this label.
        TabScreens.settle(main) { it.any { t -> t.startsWith("The Lighthouse Letters") && t.endsWith(label) } }
        assertTrue(TabScreens.shown(main).toString(), TabScreens.shown(main).any { it.startsWith("The Lighthouse Letters") && it.endsWith(label) })
    }

    @Test
    fun aReadingStorysOptionSheetOpensItsDetailsAndDeletesIt() {
        val main = openSignedIn()
        val nav = Launcher.navController(main)
        val story = "Salt and Stars" // the reader's latest (a web novel)
        fun sheet(): View {
            // the option button: the clickable without text on the story's cover
            val cover = TabScreens.clickable(main) { it.text?.startsWith(story) == true }.boundsInRoot
            TabScreens.clickable(main) { it.text == null && cover.contains(it.boundsInRoot.center) }.click()
            HomeTestSupport.settle(1)
            // The sheet is searched through the child fragment managers too; the double-bang there
            // fails the test if no sheet with that tag was shown.
            return HomeTestSupport.dialogWindowOf(main.supportFragmentManager, "ReadingStoryMoreBottomSheetFactory")
        }
        sheet().findViewById<View>(R.id.btn_light).performClick() // story info
        HomeTestSupport.waitUntil { nav.currentDestination?.id == R.id.mainNavWebNovelDetails }
        assertEquals(R.id.mainNavWebNovelDetails, nav.currentDestination?.id)

        // settle waits for the story to show again before sheet() looks up its cover and option
        // button.
        nav.popBackStack()
        TabScreens.settle(main) { it.any { t -> t.startsWith(story) } }
        sheet().findViewById<View>(R.id.btn_gray).performClick() // delete
        TabScreens.settle(main) { it.none { t -> t.startsWith(story) } }
        val texts = TabScreens.shown(main)
        // The second check keeps an empty or unloaded screen from passing the deletion check.
        assertTrue(texts.toString(), texts.none { it.startsWith(story) } && texts.any { it.startsWith("The Lighthouse Letters") })
    }

    private fun openSignedIn(): MainActivity {
        // signIn opens a main screen to sign in; a new main screen is then opened for the test.
        HomeTestSupport.signIn()
        val main = Launcher.openMainScreen()
        TabScreens.openTab(main, BottomNavigationView.NavigationDestination.HISTORY)
        TabScreens.settle(main) { it.any { t -> t.startsWith("Salt and Stars") } }
        return main
    }
}
