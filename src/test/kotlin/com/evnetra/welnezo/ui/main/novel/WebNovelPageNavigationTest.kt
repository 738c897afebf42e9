package com.evnetra.welnezo.ui.main.novel

import androidx.lifecycle.ViewModelProvider
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.webnovel.WebNovelTabViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The novel tab's web-novel page navigates with the web-novel tab's actions from the novel tab's destination: a
 * story tap opens the web-novel details screen.
 */
@RunWith(RobolectricTestRunner::class)
class WebNovelPageNavigationTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aStoryOnTheWebNovelPageOpensItsDetails() {
        val main = Launcher.openMainScreen()
        val bar = main.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        val tabs = BottomNavigationView.NavigationDestination.entries.filter { it.isSelectable }
        bar.getChildAt(tabs.indexOf(BottomNavigationView.NavigationDestination.NOVEL_TAB)).performClick()
        Launcher.idle(java.time.Duration.ofSeconds(1))
        val nav = Launcher.navController(main)
        assertEquals(R.id.mainBottomNavNovelTab, nav.currentDestination?.id)

        val host = main.supportFragmentManager.primaryNavigationFragment!!
        val tab = host.childFragmentManager.fragments.filterIsInstance<NovelTabFragment>().single()
        // What the page's story card calls on a tap.
        ViewModelProvider(tab)[WebNovelTabViewModel::class.java].playStory(201, PlayType.WebNovel, 0, "", "", false)
        Launcher.idle()
        assertEquals(R.id.mainNavWebNovelDetails, nav.currentDestination?.id)
    }
}
