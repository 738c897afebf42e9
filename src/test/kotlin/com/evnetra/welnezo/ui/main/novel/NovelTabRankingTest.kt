/*
 * Opens the novel tab in a 5000dp-tall window, finds the ranking section's title node and the More
 * button level with it, and taps that button. It then expects the nav controller at the ranking
 * stories destination and the list to show rank 5 beside Glass Orchard.
 */
package com.evnetra.welnezo.ui.main.novel

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.clickables
import com.evnetra.welnezo.ui.main.TabScreens.openTab
import com.evnetra.welnezo.ui.main.TabScreens.settle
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
import kotlin.math.abs

/** The novel tab's interactive ranking shows its More from five stories on; More opens the interactive ranking list with its ranks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class NovelTabRankingTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theRankingsMoreOpensTheInteractiveRanking() {
        val main = Launcher.openMainScreen()
        val nav = Launcher.navController(main)
        openTab(main, BottomNavigationView.NavigationDestination.NOVEL_TAB)
        val ranking = main.getString(R.string.home_screen_title_ranking)
        settle(main) { it.contains(ranking) }
        // Flattens a semantics tree depth-first, each node before its children, so every node
        // under a root can be searched by text.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Searches every Compose root in the window, and left >= 0 drops copies of the title laid
        // out left of the screen. The title's top is the reference for the More search that
        // follows: the More whose top is nearest must lie within 50 pixels of it, or the assertion
        // fails before any click.
        val title = HomeTestSupport.views(main.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.rootSemanticsNode.all() }.first { it.text == ranking && it.boundsInRoot.left >= 0f }
        // the More on the ranking title's row
        clickables(main).filter { it.text == main.getString(R.string.more_screen_title_more) }
            .minBy { abs(it.boundsInRoot.top - title.boundsInRoot.top) }.also { assertTrue(abs(it.boundsInRoot.top - title.boundsInRoot.top) < 50f) }.click()
        settle(main) { nav.currentDestination?.id == R.id.navRankingStories }
        assertEquals(R.id.navRankingStories, nav.currentDestination?.id)
        // Waits for the list's rows, since reaching the destination alone doesn't mean its content
        // is shown yet.
        HomeTestSupport.waitUntil { Screen.texts(main).contains("Glass Orchard") }
        // the fifth interactive story of the week's ranking
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).containsAll(listOf("5", "Glass Orchard")))
    }
}
