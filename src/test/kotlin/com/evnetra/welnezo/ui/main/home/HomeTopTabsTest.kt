/*
 * Drives the home tab's top tab row: each tab is found by its label and tapped through its TabView
 * ancestor, then waitUntil polls until the target list shows the expected titles. The weekday
 * checks run in a fixed order, day first and genre filter second, so the filter is tested against
 * a list already known to hold "Salt and Stars". The adult test signs in first and finds the adult
 * tab's fragment anywhere in the fragment tree before reading its Compose texts.
 */
package com.evnetra.welnezo.ui.main.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.ui.main.home.list.HomeAdultTabFragment
import com.evnetra.welnezo.ui.common.bottomsheet.SelectItemBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The home tab's top tabs: the weekday page lists a picked day's stories, filtered by the genre picked in its sheet; a genre tab, titled by its genre's name, lists its genre. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class HomeTopTabsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theWeekdayAndGenreTabsListTheirStories() {
        val main = HomeTestSupport.openHome()
        // Walks up from the label's TextView to the ancestor whose class is named TabView, the
        // view that takes the tap; first throws if either search finds nothing.
        fun tab(text: String) = generateSequence(HomeTestSupport.views(main.findViewById(R.id.tab_layout)).first { it is TextView && it.text == text }) { it.parent as? View }
            .first { it.javaClass.simpleName == "TabView" }
        // Empty while the list view is absent, so waitUntil can poll before the page exists.
        fun titles(list: Int) = main.findViewById<View?>(list)?.let { HomeTestSupport.views(it) }.orEmpty().filterIsInstance<TextView>().map { it.text.toString() }
        tab("Weekday").performClick()
        HomeTestSupport.settle()
        HomeTestSupport.clickCompose(main, "화") // Tuesday
        HomeTestSupport.waitUntil { "Salt and Stars" in titles(R.id.recycler_weekday_home) }
        // Only the two titles of interest are kept, so other rows do not matter; the result must
        // be exactly one "Salt and Stars" and no "Ashen Crown".
        assertEquals(listOf("Salt and Stars"), titles(R.id.recycler_weekday_home).filter { it == "Salt and Stars" || it == "Ashen Crown" })
        // a day with one story shows it, not the empty-day text
        fun noStoryText() = HomeTestSupport.views(main.window.decorView).any { it is TextView && it.isShown && it.text == main.getString(R.string.home_screen_description_no_weekday_story) }
        HomeTestSupport.waitUntil { !noStoryText() }
        assertTrue(!noStoryText())

        HomeTestSupport.clickCompose(main, main.getString(R.string.ugc_screen_label_all))
        HomeTestSupport.settle(1)
        // The cast throws if no sheet with this tag is found.
        val sheet = HomeTestSupport.dialog(main.supportFragmentManager, "SelectItemBottomSheet") as SelectItemBottomSheet
        sheet.onClick(sheet.items.indexOfFirst { it.startsWith("Drama") }) // what a tap on the sheet's row calls
        HomeTestSupport.waitUntil { "Salt and Stars" !in titles(R.id.recycler_weekday_home) }
        assertTrue(titles(R.id.recycler_weekday_home).none { it == "Salt and Stars" })

        tab("Romance").performClick()
        fun romance() = main.findViewById<View?>(R.id.recycler_default_home)?.let { HomeTestSupport.composeTexts(it) }.orEmpty()
        HomeTestSupport.waitUntil { romance().any { it.contains("Velvet Hour") } }
        val romance = romance()
        assertTrue(romance.toString(), romance.any { it.contains("Velvet Hour") } && romance.none { it.contains("Midnight Circuit") })
    }

    @Test
    fun theAdultTabListsTheAdultStoriesForACertifiedReader() {
        HomeTestSupport.signIn() // reader@example.com, certified
        val main = HomeTestSupport.openHome()
        val title = main.getString(R.string.common_genre_title_adult)
        generateSequence(HomeTestSupport.views(main.findViewById(R.id.tab_layout)).first { it is TextView && it.text == title }) { it.parent as? View }
            .first { it.javaClass.simpleName == "TabView" }.performClick()
        // Depth-first over each fragment manager's fragments and their child managers; null when
        // no adult tab fragment exists yet.
        fun adultTab(fm: FragmentManager): HomeAdultTabFragment? = fm.fragments.firstNotNullOfOrNull { it as? HomeAdultTabFragment ?: adultTab(it.childFragmentManager) }
        // Empty until the fragment and its view exist, so the wait below can start right after the
        // tap.
        fun adult() = adultTab(main.supportFragmentManager)?.view?.let { HomeTestSupport.composeTexts(it) }.orEmpty()
        HomeTestSupport.waitUntil { adult().any { it.contains("Velvet Hour") } }
        val adult = adult()
        assertTrue(adult.toString(), adult.any { it.contains("Velvet Hour") })
    }
}
