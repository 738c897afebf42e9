/*
 * Uses a 640dp-tall screen so the ranking is longer than the window and has to be scrolled. Home
 * is scrolled one section at a time until the ranking title is laid out, and its "more" opens the
 * ranking list. That list is scrolled to its last item until it can't scroll further down and
 * shows "Glass Orchard". The bottom edge of that row, its window y plus its height, must not pass
 * the decor view's height.
 */
package com.evnetra.welnezo.ui.main.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** On a phone's screen, Home's ranking More opens the ranking, which scrolls to its last rank and shows that row whole. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RankingListEndTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theRankingsLastRowShowsWhole() {
        val main = Launcher.openMainScreen()
        val title = main.getString(R.string.home_screen_title_ranking)
        // texts() joins TextView texts with Compose texts, because a row may draw its title either
        // way.
        fun texts(v: View) = HomeTestSupport.views(v).filterIsInstance<TextView>().map { it.text.toString() } + HomeTestSupport.composeTexts(v)
        // the home list scrolled down, a section at a time, to the ranking section
        var section = 0
        // Each poll that misses the title scrolls one position further, stopping at itemCount; for
        // example, with the ranking title at item 3, the polls scroll to 0, 1, 2 and 3 before the
        // title is found.
        HomeTestSupport.waitUntil {
            val home = main.findViewById<RecyclerView?>(R.id.recycler_home) ?: return@waitUntil false
            // false.also { } makes the right side scroll as a side effect and still return false,
            // so the wait keeps polling.
            HomeTestSupport.views(home).any { it is TextView && it.text == title } ||
                false.also { if (section < (home.adapter?.itemCount ?: 0)) home.scrollToPosition(section++) }
        }
        HomeTestSupport.more(main, title).performClick()
        val ranking = { main.findViewById<RecyclerView?>(R.id.recycler_ranking) }
        HomeTestSupport.waitUntil {
            val list = ranking() ?: return@waitUntil false
            // The scroll is repeated on each poll, because the list can get more items after the
            // first scroll.
            list.adapter?.let { if (it.itemCount > 0) list.scrollToPosition(it.itemCount - 1) }
            !list.canScrollVertically(1) && texts(list).contains("Glass Orchard")
        }
        val list = ranking()!!
        // last() takes the lowest child holding the title, which is the row at the list's end.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { texts(it).contains("Glass Orchard") }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // The failure message shows the row's y, its height and the window height.
        assertTrue("${at[1]} + ${row.height} > ${main.window.decorView.height}", at[1] + row.height <= main.window.decorView.height)
    }
}
