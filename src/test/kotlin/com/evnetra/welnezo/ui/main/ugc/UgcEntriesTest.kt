/*
 * Signs a reader in, then uses a local helper to open three destinations from the challenge tab in
 * turn. The leftmost icon in the top row opens the store, the rightmost opens notifications, and
 * the lowest clickable, the write button, opens the profile.
 */
package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.clickables
import com.evnetra.welnezo.ui.main.TabScreens.openTab
import com.evnetra.welnezo.ui.main.TabScreens.settle
import com.evnetra.welnezo.ui.main.home.HomeTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A signed-in reader on the challenge (UGC) tab: its toolbar opens the store and the notifications, its write button the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class UgcEntriesTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theToolbarOpensStoreAndNotificationsAndTheWriteButtonTheProfile() {
        // Signing in comes before the main screen opens, so the screen starts with a signed-in
        // reader.
        HomeTestSupport.signIn()
        val main = Launcher.openMainScreen()
        val nav = Launcher.navController(main)
        // Each call reopens the tab and waits for its story before pressing, then pops back
        // afterwards, so the next press starts from the same tab screen.
        fun open(target: Int, button: () -> Unit) {
            openTab(main, BottomNavigationView.NavigationDestination.UGC)
            settle(main) { it.any { t -> t.contains("Paper Moon Café") } }
            button()
            settle(main) { nav.currentDestination?.id == target }
            assertEquals(target, nav.currentDestination?.id)
            nav.popBackStack()
            settle(main)
        }
        // The toolbar's icons, left to right: store, search, notifications.
        fun toolbar() = clickables(main).let { all -> all.filter { it.boundsInRoot.top == all.minOf { n -> n.boundsInRoot.top } } }.sortedBy { it.boundsInRoot.left }
        open(R.id.navStore) { toolbar().first().click() }
        open(R.id.navNotification) { toolbar().last().click() }
        // maxBy on the bottom edge picks the lowest clickable on screen.
        open(R.id.mainNavProfile) { clickables(main).maxBy { it.boundsInRoot.bottom }.click() }
    }
}
