/*
 * Drives the novel tab through the TabScreens helpers: it opens the tab, waits with settle, clicks
 * semantics nodes picked by text or bounds, then checks the nav destination or the shown texts.
 * Beyond the screen, the genre test picks from the OptionsBottomSheet found by tag, and the banner
 * test replaces the InteractiveTabViewModel's private _tabState value by reflection. The retry
 * test hands the WebNovelTabViewModel an error and invokes the confirm of the TextDialog it shows.
 * novelTabOf reaches the tab as the primary navigation fragment nested inside the activity's
 * primary navigation fragment.
 */
package com.evnetra.welnezo.ui.main.novel

import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.TextDialog
import com.evnetra.welnezo.ui.main.TabScreens.click
import com.evnetra.welnezo.ui.main.TabScreens.clickable
import com.evnetra.welnezo.ui.main.TabScreens.clickables
import com.evnetra.welnezo.ui.main.TabScreens.openTab
import com.evnetra.welnezo.ui.main.TabScreens.settle
import com.evnetra.welnezo.ui.main.TabScreens.shown
import com.evnetra.welnezo.ui.main.TabScreens.text
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.ui.main.common.CommonBottomTabViewModel
import com.evnetra.welnezo.ui.main.interactive.InteractiveTabViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import com.evnetra.welnezo.ui.main.webnovel.WebNovelTabViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The novel tab shows its interactive page (top banner, genre tabs, sections), whose banner opens its story; its web-novel page opens a web novel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class NovelTabTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theNovelTabShowsItsInteractivePageAndItsWebNovelPageOpensAWebNovel() {
        val main = Launcher.openMainScreen()
        openTab(main, BottomNavigationView.NavigationDestination.NOVEL_TAB)
        settle(main) { it.contains("Interactive new story") }
        // Besides the banner title, the Dayofweek and Mystery genre tabs must be shown; the
        // failure message lists every shown text.
        assertTrue(shown(main).toString(), shown(main).containsAll(listOf("The Lighthouse Letters", "Dayofweek", "Mystery", "Interactive new story")))
        // The top banner (a story banner) opens its story.
        clickables(main).first { it.text == null && it.boundsInRoot.width == main.window.decorView.width.toFloat() }.click()
        settle(main)
        assertEquals(R.id.mainNavDetails, Launcher.navController(main).currentDestination?.id)
        // Popping returns to the tab, and the following wait makes sure its page is back before
        // the web-novel label is looked for.
        Launcher.navController(main).popBackStack()
        settle(main) { it.contains("Interactive new story") }

        settle(main) { it.contains(main.getString(R.string.common_screen_title_webnovel)) }
        clickable(main) { it.text == main.getString(R.string.common_screen_title_webnovel) }.click()
        // The wait needs the Salt and Stars item among the clickables, not only the page heading,
        // because the next line clicks it by the same prefix.
        settle(main) { it.contains("New novel") && clickables(main).any { n -> n.text.orEmpty().startsWith("Salt and Stars") } }
        clickable(main) { it.text.orEmpty().startsWith("Salt and Stars") }.click()
        settle(main)
        assertEquals(R.id.mainNavWebNovelDetails, Launcher.navController(main).currentDestination?.id)
    }

    @Test
    fun aGenrePickedOnTheWebNovelPagesWeekdayTabFiltersThatPage() {
        val main = Launcher.openMainScreen()
        openTab(main, BottomNavigationView.NavigationDestination.NOVEL_TAB)
        settle(main) { it.contains(main.getString(R.string.common_screen_title_webnovel)) }
        clickable(main) { it.text == main.getString(R.string.common_screen_title_webnovel) }.click()
        settle(main) { it.contains("New novel") }
        // Keeps only nodes whose bounds lie within the window's width, so nodes laid out past
        // either edge don't match a label.
        val onScreen = { n: SemanticsNode -> n.boundsInRoot.left >= 0f && n.boundsInRoot.right <= main.window.decorView.width }
        clickable(main) { onScreen(it) && it.text == main.getString(R.string.common_screen_title_dayofweek) }.click()
        val all = main.getString(R.string.ugc_screen_label_all)
        settle(main) { texts -> texts.any { it.startsWith(all) } }
        // The genre filter (at the option row's end, showing "All") opens the genre sheet, whose pick filters this page.
        val allFilter = clickable(main) { onScreen(it) && it.text.orEmpty().startsWith(all) }
        // The bounds are kept from before the pick because the filter's label changes to the
        // genre, and the filter is found again below by this right edge and vertical centre.
        val filter = allFilter.boundsInRoot
        allFilter.click()
        settle(main)
        val novelTab = novelTabOf(main)
        // The sheet sits in the novel tab's child fragment manager under this tag, and its onClick
        // is called directly with the Drama option instead of tapping the sheet.
        val sheet = novelTab.childFragmentManager.findFragmentByTag("OptionItemBottomSheet") as OptionsBottomSheet
        sheet.onClick(sheet.options.first { it.title == "Drama" })
        settle(main) { texts -> texts.none { it.startsWith(all) } }
        val genre = clickable(main) { onScreen(it) && it.boundsInRoot.right == filter.right && it.boundsInRoot.center.y == filter.center.y }
        assertTrue(shown(main).toString(), genre.text.orEmpty().startsWith("Drama"))
    }

    @Test
    fun theTopBannerShowsTheTitlesOfANewBannerList() {
        val main = Launcher.openMainScreen()
        openTab(main, BottomNavigationView.NavigationDestination.NOVEL_TAB)
        settle(main) { it.contains("The Lighthouse Letters") }
        // The tab's banner list is replaced, as a new load of the tab does, by the same stories under new titles.
        val novelTab = novelTabOf(main)
        // ViewModelProvider with the fragment as owner returns the instance the tab already uses,
        // so changes to its state reach the screen.
        val viewModel = ViewModelProvider(novelTab)[InteractiveTabViewModel::class.java]
        @Suppress("UNCHECKED_CAST")
        val tabState = CommonBottomTabViewModel::class.java.getDeclaredField("_tabState").apply { isAccessible = true }.get(viewModel) as MutableStateFlow<tabs.BottomTabState>
        val state = tabState.value as tabs.InteractiveBottomTabState
        // The banner must already be loaded, which the wait for The Lighthouse Letters ensures;
        // otherwise this throws.
        val banner = state.banner!!
        // The when covers the three cover kinds, so each banner keeps its kind and only its title
        // gains the Renamed prefix. Assigning the flow's value stands in for the new load.
        tabState.value = state.copy(banner = banner.copy(stories = banner.stories.map {
            when (it) {
                is BannerCover.StoryCover -> it.copy(title = "Renamed " + it.title)
                is BannerCover.LinkCover -> it.copy(title = "Renamed " + it.title)
                is BannerCover.ImageCover -> it.copy(title = "Renamed " + it.title)
            }
        }))
        // The overlay shows the current page's story from the new list.
        settle(main) { texts -> texts.any { it.startsWith("Renamed ") } }
        assertTrue(shown(main).toString(), shown(main).any { it.startsWith("Renamed ") })
    }

    @Test
    fun theRetryOfANetworkErrorOnTheWebNovelPageLoadsTheWebNovelPage() {
        val main = Launcher.openMainScreen()
        openTab(main, BottomNavigationView.NavigationDestination.NOVEL_TAB)
        settle(main) { it.contains("Interactive new story") }
        val novelTab = novelTabOf(main)
        val webNovel = ViewModelProvider(novelTab)[WebNovelTabViewModel::class.java]
        // The error is sent only after the web-novel view model reports ready.
        settle(main) { webNovel.tabState.value.isReady }
        // The web novel page's view model reports a network error before its genres have loaded; the dialog's retry loads them.
        webNovel.handleError(WelneZoException.NetworkException())
        // Lets the error dialog appear under the InputDialog tag before its confirm action is
        // called.
        settle(main)
        (novelTab.childFragmentManager.findFragmentByTag("InputDialog") as TextDialog).onConfirmClick!!.invoke()
        // A non-empty genre list after the confirm shows the retry loaded the page.
        settle(main) { webNovel.genreList.value.isNotEmpty() }
        assertTrue(webNovel.genreList.value.isNotEmpty())
    }

    /** The novel tab the main screen shows. */
    private fun novelTabOf(main: MainActivity) =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as NovelTabFragment
}
