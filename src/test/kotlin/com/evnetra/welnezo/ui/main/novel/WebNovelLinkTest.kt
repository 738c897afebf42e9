package com.evnetra.welnezo.ui.main.novel

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.clickables
import com.evnetra.welnezo.ui.main.TabScreens.settle
import com.evnetra.welnezo.ui.main.TabScreens.shown
import com.evnetra.welnezo.ui.main.TabScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The `web-novel` link opens the web-novel tab: the novel tab's fragment on its web-novel page, whose toolbar still routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class WebNovelLinkTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theWebNovelLinkOpensTheWebNovelPage() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://web-novel")
        settle(main) { it.contains("Drama") }
        assertEquals(R.id.mainBottomNavWebNovelTab, Launcher.navController(main).currentDestination?.id)
        // The web-novel page's genre tabs (drama is a web-novel genre only, mystery an interactive one).
        assertTrue(shown(main).toString(), shown(main).contains("Drama") && !shown(main).contains("Mystery"))

        // The toolbar's icons: store, search, notification.
        clickables(main).filter { it.boundsInRoot.top < 56f && it.text == null }.sortedBy { it.boundsInRoot.left }[1].click()
        settle(main)
        assertEquals(R.id.navSearch, Launcher.navController(main).currentDestination?.id)
    }
}
