/*
 * Opens the main screen, switches to the novel tab and waits for its interactive section title. It
 * then taps the rightmost text-less clickable in the window's top tenth and checks that the nav
 * controller reached the notification destination.
 */
package com.evnetra.welnezo.ui.main.novel

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.clickables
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

/** The novel tab's toolbar bell opens the notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class NovelTabEntriesTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Resets Robolectric's choreographer after each test so frame settings made during one test
     * don't carry into the next.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theToolbarBellOpensTheNotifications() {
        val main = Launcher.openMainScreen()
        val nav = Launcher.navController(main)
        openTab(main, BottomNavigationView.NavigationDestination.NOVEL_TAB)
        // The wait for this section title means the tab's content has been composed before its
        // nodes are measured in the toolbar search below.
        settle(main) { it.contains("Interactive new story") }
        // the toolbar's last icon (store, search, bell)
        clickables(main).filter { it.text == null && it.boundsInRoot.bottom < main.window.decorView.height / 10 }.maxBy { it.boundsInRoot.right }.click()
        settle(main)
        assertEquals(R.id.navNotification, nav.currentDestination?.id)
    }
}
