/*
 * Drives Home through two "more" taps and checks each one by the nav controller's current
 * destination and by the texts found under the opened list. The new-stories list must show all
 * three expected titles before the likes sort is picked from its bottom sheet; the test then waits
 * for the new order. Popping back and waiting for Home's list has to come before the ranking
 * section's "more" can be found and tapped.
 */
package com.evnetra.welnezo.ui.main.home

import android.widget.TextView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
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
 * A home section's "more" opens its list, titled with the section's title, in the sort the user picks; the ranking
 * section's opens the ranking with its ranks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class MoreStoriesAndRankingTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aSectionsMoreOpensItsSortableListAndRankingItsRanks() {
        val main = HomeTestSupport.openHome()
        val nav = Launcher.navController(main)
        HomeTestSupport.more(main, main.getString(R.string.home_screen_title_new_story)).performClick()
        HomeTestSupport.settle()
        assertEquals(R.id.navMoreStories, nav.currentDestination?.id)
        assertEquals(main.getString(R.string.home_screen_title_new_story), main.findViewById<com.evnetra.app.core.views.common.ActionToolbar>(R.id.toolbar_more_stories).title)
        // rows() gathers both plain TextView texts and Compose texts under the list, since a row
        // may draw its title either way; as a local function it reads the current views on each
        // call.
        fun rows() = main.findViewById<android.view.View>(R.id.recycler_more_stories).let { HomeTestSupport.views(it).filterIsInstance<TextView>().map { t -> t.text.toString() } + HomeTestSupport.composeTexts(it) }
        // shown() matches rows by contains, not equality, because a cover's text can hold more
        // than the title; distinct() then makes a title that appears in two texts of one cover
        // count only once.
        val stories = listOf("The Lighthouse Letters", "Midnight Circuit", "Salt and Stars")
        // The section's stories as the list shows them, top to bottom.
        fun shown() = rows().mapNotNull { row -> stories.firstOrNull { row.contains(it) } }.distinct()
        // The wait counts only the titles, and the next check compares sets: the list's order is
        // asserted only after a sort is picked.
        HomeTestSupport.waitUntil { shown().size == stories.size }
        assertEquals(stories.toSet(), shown().toSet())
        val sort = main.findViewById<TextView>(R.id.text_sort)
        sort.performClick()
        // One frame lets the sort sheet appear before it is looked up by its fragment tag.
        HomeTestSupport.settle(1)
        HomeTestSupport.clickCompose(HomeTestSupport.dialogWindowOf(main.supportFragmentManager, "StorySortBottomSheet"), main.getString(R.string.home_screen_label_sort_by_like))
        HomeTestSupport.settle()
        // The sort label takes the picked option's text, so it must equal the same string
        // resource.
        assertEquals(main.getString(R.string.home_screen_label_sort_by_like), sort.text)
        // The order the likes sort must give with the backend's data, top to bottom.
        val byLikes = listOf("Salt and Stars", "The Lighthouse Letters", "Midnight Circuit")
        HomeTestSupport.waitUntil { shown() == byLikes }
        assertEquals(byLikes, shown())

        nav.popBackStack()
        // Home's list must be back first, because more() finds the ranking section's button inside
        // it.
        HomeTestSupport.waitForList(main)
        HomeTestSupport.more(main, main.getString(R.string.home_screen_title_ranking)).performClick()
        HomeTestSupport.settle()
        assertEquals(R.id.navRankingStories, nav.currentDestination?.id)
        HomeTestSupport.waitUntil { Screen.texts(main).contains("Paper Moon Café") }
        val texts = Screen.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("5", "Paper Moon Café")))
    }
}
