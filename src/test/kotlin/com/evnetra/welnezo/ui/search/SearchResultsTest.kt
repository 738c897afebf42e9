/*
 * The first test opens the History tab. For each of three keywords it taps the toolbar's middle
 * icon and types the keyword through the field's SetText action. It waits until the result header
 * shows and exactly one clickable sits below the field, taps that result, checks which details
 * screen opened, and pops back to the tab for the next keyword. The second test needs no UI: it
 * loads StorySearchPagingSource with a fake SearchParams and checks the next page key.
 */
package com.evnetra.welnezo.ui.search

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.TabScreens
import com.evnetra.welnezo.ui.main.TabScreens.click
import androidx.paging.PagingSource
import app.request2.SearchParams
import com.evnetra.welnezo.ui.search.paging.SearchSourceMapper
import com.evnetra.welnezo.ui.search.paging.StorySearchPagingSource
import com.evnetra.welnezo.usecase.entities.SearchSourceEntity
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A user searches from the History tab's toolbar and opens a result: an interactive story its details, a web novel the web-novel details, a story game the game's details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class SearchResultsTest {

    /**
     * Each test gets its own backend through this rule.
     */
    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aResultOpensTheDetailsOfItsKind() {
        // The activity starts on the app's home screen, then the History tab is opened and left to
        // settle before the toolbar is read.
        val main = Launcher.openMainScreen()
        val nav = Launcher.navController(main)
        TabScreens.openTab(main, BottomNavigationView.NavigationDestination.HISTORY)
        TabScreens.settle(main)
        // one result each: the interactive story, the web novel and the story game
        mapOf("Lighthouse" to R.id.mainNavDetails, "Salt and" to R.id.mainNavWebNovelDetails, "Starfall" to R.id.navStoryGameDetails).forEach { (keyword, target) ->
            // the toolbar's icons, left to right: store, search, notifications
            TabScreens.clickables(main).let { all -> all.filter { it.boundsInRoot.top == all.minOf { n -> n.boundsInRoot.top } } }
                .sortedBy { it.boundsInRoot.left }[1].click()
            TabScreens.settle(main) { nav.currentDestination?.id == R.id.navSearch }
            // The search field is the only clickable node with a SetText action.
            val field = TabScreens.clickable(main) { it.config.contains(SemanticsActions.SetText) }
            // Sets the field's text the way typing would, which starts the search.
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(keyword))
            val title = main.getString(R.string.search_screen_label_search_result_from, keyword)
            // singleOrNull gives null while there are zero or several clickables below the field,
            // so the settle waits until there is exactly one result.
            fun cover() = TabScreens.clickables(main).singleOrNull { it.boundsInRoot.top > field.boundsInRoot.bottom }
            TabScreens.settle(main) { it.contains(title) && cover() != null }
            cover()!!.click()
            TabScreens.settle(main) { nav.currentDestination?.id == target }
            // The keyword is the failure message, so a mismatch names the search that went wrong.
            assertEquals(keyword, target, nav.currentDestination?.id)
            // Pops back to the History tab but keeps it on the stack, so the next round finds its
            // toolbar again.
            nav.popBackStack(R.id.mainBottomNavHistory, false)
            TabScreens.settle(main)
        }
    }

    @Test
    fun aFullServerPageLeavesMoreResultsToLoad() {
        // the server answers every page with its own 20 results, fewer than the first load's 50
        val search = object : SearchParams {
            // Every call ignores its parameter and emits ids 0 to 19 as interactive stories.
            override fun invoke(param: SearchParams.Param) = flowOf(List(20) { SearchSourceEntity(it, null, PlayTypeEntity.Interactive, false) })
        }
        // A Refresh with a null key, a load size of 50 and no placeholders; runBlocking is needed
        // because load suspends.
        val page = runBlocking { StorySearchPagingSource(search, SearchSourceMapper(), "a").load(PagingSource.LoadParams.Refresh(null, 50, false)) }
        // Only 20 results come back for the 50 asked for, yet the expected next key is 2, so a
        // short page does not end the paging.
        assertEquals(2, (page as PagingSource.LoadResult.Page).nextKey)
    }
}
