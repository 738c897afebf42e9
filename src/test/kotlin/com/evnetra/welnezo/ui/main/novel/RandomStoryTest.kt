/*
 * Opens the novel tab in a 5000dp-tall window and waits for the Go to random story label. It taps
 * the clickable with exactly that text and checks that the nav controller reached the story
 * details destination.
 */
package com.evnetra.welnezo.ui.main.novel

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.clickable
import com.evnetra.welnezo.ui.main.TabScreens.openTab
import com.evnetra.welnezo.ui.main.TabScreens.settle
import com.evnetra.welnezo.ui.main.TabScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The novel tab's "Go to random story" button (below its sections) opens a random interactive story's details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class RandomStoryTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theRandomStoryButtonOpensAStorysDetails() {
        val main = Launcher.openMainScreen()
        openTab(main, BottomNavigationView.NavigationDestination.NOVEL_TAB)
        val label = main.getString(R.string.common_screen_button_go_to_random_story)
        // The label is read from resources, so the wait and the click both match the text the app
        // renders in the test's locale.
        settle(main) { it.contains(label) }
        clickable(main) { it.text == label }.click()
        // The settle after the click lets navigation finish before the destination is read.
        settle(main)
        assertEquals(R.id.mainNavDetails, Launcher.navController(main).currentDestination?.id)
    }
}
