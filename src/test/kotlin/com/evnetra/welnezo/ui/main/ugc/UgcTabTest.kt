package com.evnetra.welnezo.ui.main.ugc

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.UgcPlayType
import com.evnetra.welnezo.model.UgcSortType
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.common.bottomsheet.SelectItemBottomSheet
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.clickable
import com.evnetra.welnezo.ui.main.TabScreens.clickables
import com.evnetra.welnezo.ui.main.TabScreens.openTab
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
        openTab(main, BottomNavigationView.NavigationDestination.UGC)
        settle(main) { it.any { t -> t.contains("Paper Moon Café") } }
        val ugc = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as UgcFragment
        val texts = shown(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("All", main.getString(R.string.common_screen_title_challenge_story), "드라마")) &&
            texts.any { it.contains("Paper Moon Café") })

        clickable(main) { it.text == main.getString(R.string.ugc_screen_title_sort_view_count) }.click()
        settle(main)
        assertEquals(UgcSortType.NUM_VIEWS, ugc.viewModel.tabFlow.value.sortType)
        assertTrue(shown(main).any { it.contains("Paper Moon Café") })

        // The play-type filter (beside the sort labels) offers all / interactive / web novel: the only user-made
        // story is interactive, so the web-novel filter empties the list (and the page shows its empty message, under
        // the sort and filter row that stays so the user can set the filter back).
        val sortRow = clickable(main) { it.text == main.getString(R.string.ugc_screen_title_sort_view_count) }.boundsInRoot.center.y
        clickable(main) { it.text == "All" && kotlin.math.abs(it.boundsInRoot.center.y - sortRow) < 4f }.click()
        settle(main)
        val sheet = ugc.childFragmentManager.findFragmentByTag("SelectItemBottomSheet") as SelectItemBottomSheet
        sheet.onClick(UgcPlayType.entries.indexOf(UgcPlayType.WEB_NOVEL))
        settle(main)
        assertEquals(UgcPlayType.WEB_NOVEL, ugc.viewModel.tabFlow.value.playType)
        assertTrue(shown(main).toString(), shown(main).contains(main.getString(R.string.ugc_screen_title_no_challenge_story)) &&
            shown(main).none { it.contains("Paper Moon Café") } && shown(main).contains(main.getString(R.string.ugc_screen_title_sort_view_count)))

        // The write button (the bottom bar) asks a guest to log in first.
        clickables(main).maxBy { it.boundsInRoot.bottom }.click()
        settle(main)
        assertEquals(R.id.navLogin, Launcher.navController(main).currentDestination?.id)
    }
}
