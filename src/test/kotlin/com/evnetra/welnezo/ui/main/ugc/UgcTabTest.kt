package com.evnetra.welnezo.ui.main.ugc

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.common.bottomsheet.SelectItemBottomSheet
import java.time.Duration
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
 * A user taps the challenge (UGC) tab: its tabs and the user-made stories show; the play-type filter and the sort
 * reload the list; the write button sends a guest to login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class UgcTabTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theUgcTabShowsItsStoriesFiltersThemAndSendsAGuestWriterToLogin() {
        val main = Launcher.openMainScreen()
        val tabs = BottomNavigationView.NavigationDestination.entries.filter { it.isSelectable }
        main.findViewById<ViewGroup>(R.id.main_bottom_nav).getChildAt(tabs.indexOf(BottomNavigationView.NavigationDestination.UGC)).performClick()
        settle(main)
        val ugc = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as UgcFragment
        val texts = Screen.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("All", main.getString(R.string.common_screen_title_challenge_story), "드라마")) &&
            texts.any { it.contains("Paper Moon Café") })

        clickable(main) { it.text == main.getString(R.string.ugc_screen_title_sort_view_count) }.click()
        settle(main)
        assertEquals(UgcSortType.NUM_VIEWS, ugc.viewModel.tabFlow.value.sortType)
        assertTrue(shown(main).any { it.contains("Paper Moon Café") })

        // The play-type filter (beside the sort labels) offers all / interactive / web novel: the only user-made
        // story is interactive, so the web-novel filter empties the list (and the page shows its empty message).
        val sortRow = clickable(main) { it.text == main.getString(R.string.ugc_screen_title_sort_view_count) }.boundsInRoot.center.y
        clickable(main) { it.text == "All" && kotlin.math.abs(it.boundsInRoot.center.y - sortRow) < 4f }.click()
        settle(main)
        val sheet = ugc.childFragmentManager.findFragmentByTag("SelectItemBottomSheet") as SelectItemBottomSheet
        sheet.onClick(UgcPlayType.entries.indexOf(UgcPlayType.WEB_NOVEL))
        settle(main)
        assertEquals(UgcPlayType.WEB_NOVEL, ugc.viewModel.tabFlow.value.playType)
        assertTrue(shown(main).toString(), shown(main).contains(main.getString(R.string.ugc_screen_title_no_challenge_story)) &&
            shown(main).none { it.contains("Paper Moon Café") })

        // The write button (the bottom bar) asks a guest to log in first.
        clickables(main).maxBy { it.boundsInRoot.bottom }.click()
        settle(main)
        assertEquals(R.id.navLogin, Launcher.navController(main).currentDestination?.id)
    }

    private val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /** The texts on screen (the pager's neighbouring pages lie beside it). */
    private fun shown(main: MainActivity) = nodes(main).filter { it.boundsInRoot.left >= 0f && it.boundsInRoot.right <= main.window.decorView.width }.mapNotNull { it.text }

    private fun clickable(main: MainActivity, match: (SemanticsNode) -> Boolean) = clickables(main).first(match)

    private fun clickables(main: MainActivity) = nodes(main).filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.width > 0f }

    private fun nodes(main: MainActivity): List<SemanticsNode> {
        fun roots(v: View): List<RootForTest> =
            (if (v is RootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return roots(main.window.decorView).flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }

    /** Lets the loads finish and lays the screen out again (Compose measures the pager's pages on layout). */
    private fun settle(main: MainActivity) = repeat(20) {
        Launcher.idle(Duration.ofMillis(100))
        Thread.sleep(50)
        val root = main.window.decorView
        fun force(v: View) { v.forceLayout(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
        force(root)
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
    }
}
