/*
 * Opens the main screen from the launcher and checks that home is the current tab. It then clicks
 * each selectable bottom-bar tab in order and checks that both the NavController and the bar
 * report that tab's destination.
 */
package com.evnetra.welnezo

import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** From the launcher the splash hands over to the main screen; each bottom tab shows its screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theSplashOpensTheMainScreenAndEachTabShowsItsScreen() {
        val main = Launcher.openMainScreen()
        val nav = Launcher.navController(main)
        assertEquals(R.id.mainBottomNavHome, nav.currentDestination?.id)

        val bar = main.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        // Only selectable entries become bar children, so their count and order must match the
        // bar: the child at index i belongs to entry i.
        val tabs = BottomNavigationView.NavigationDestination.entries.filter { it.isSelectable }
        assertEquals(tabs.size, bar.childCount)
        assertTrue(com.evnetra.welnezo.testing.Screen.texts(main).contains("Story game"))
        tabs.forEachIndexed { index, tab ->
            bar.getChildAt(index).performClick()
            // idle lets the navigation run before the destination is read. tab.name labels any
            // failing assertion.
            Launcher.idle()
            assertEquals(tab.name, tab.destinationId, nav.currentDestination?.id)
            assertEquals(tab.name, tab.destinationId, bar.currentDestination?.destinationId)
        }
    }
}
