/*
 * Robolectric tests on a 360x640 dp window checking that screens keep their content within the
 * window's bounds. Screens are opened either by a link through Launcher or by a NavigationEvent
 * through Navigator, after signing in and a first start of the main screen. The helpers poll with
 * Launcher.idle and short sleeps until the expected view is laid out. assertInWindow then demands
 * that the view be shown, have positive size and lie entirely inside its root view, and the
 * toolbar checks add that the content starts below the toolbar.
 */
package com.evnetra.welnezo.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.main.home.HomeTestSupport
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** On a phone's window, each screen opened from its link shows its content inside the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ScreensOnAPhoneTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Resets the Choreographer shadow's static state after each test, so one test's frame settings
     * do not carry into the next.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** The signed-in reader opens [link] (after a first start, which restarts the splash in the user's language). */
    private fun open(link: String): MainActivity {
        Launcher.signIn()
        Launcher.openMainScreen()
        return Launcher.openMainScreen(link)
    }

    /**
     * A lazy pre-order walk, so callers that stop at the first match do not visit the rest of the
     * tree.
     */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()

    /** The shown child of list [id] (a row, the one on the pager's current page) holding [text], once the app shows it. */
    private fun row(main: MainActivity, id: Int, text: String): View? {
        // Only lists that are shown and have a width are searched, which skips copies on pager
        // pages that are not current; the first child of such a list whose subtree holds the exact
        // text is returned.
        fun find() = views(main.window.decorView).filter { it.id == id && it.isShown && it.width > 0 }.flatMap { list ->
            (list as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        }.firstOrNull { child -> views(child).any { it is TextView && it.text.toString() == text } }
        // Up to 300 rounds of 100 ms idle plus a 20 ms sleep; find runs once more afterwards, so
        // null means the row never appeared.
        repeat(300) { if (find() == null) { Launcher.idle(Duration.ofMillis(100)); Thread.sleep(20) } }
        return find()
    }

    private fun assertInWindow(what: String, view: View?) {
        assertTrue("$what is not shown", view != null && view.isShown)
        // The location is in window pixels. For example, a view at (0, 600) that is 100 px high
        // fails in a 640 px high window, because 600 + 100 > 640.
        val at = IntArray(2).also { view!!.getLocationInWindow(it) }
        val window = view!!.rootView
        assertTrue(
            "$what at (${at[0]}, ${at[1]}) ${view.width}x${view.height}, window ${window.width}x${window.height}",
            view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
                at[0] + view.width <= window.width && at[1] + view.height <= window.height,
        )
    }

    @Test
    fun theStoresTabsAndFirstProductLieInTheWindow() {
        val main = open("scheme://store/coin")
        // The row is awaited first, so the tabs are checked on a screen whose data has loaded.
        val product = row(main, R.id.recycler_store, "10 coins")
        assertInWindow("the store's tabs", main.findViewById(R.id.store_tab_layout))
        assertInWindow("the first coin product", product)
    }

    @Test
    fun theCommentsFirstRowLiesInTheWindowAndTheListWithIt() {
        val main = open("scheme://comment/101")
        val first = row(main, R.id.recycler_comments, "The letter scene got me.")
        assertInWindow("the first comment's row", first)
        assertInWindow("the comments' list", main.findViewById(R.id.recycler_comments))
    }

    @Test
    fun theRepliesHeadCommentLiesInTheWindow() {
        val main = open("scheme://comment/101/1")
        // Polls until the head view exists, has a width and shows the comment's text in a shown
        // TextView.
        repeat(300) {
            val head = main.findViewById<View?>(R.id.view_parent_comment)
            if (head == null || head.width == 0 || !views(head).any { it is TextView && it.isShown && it.text.toString() == "The letter scene got me." }) {
                Launcher.idle(Duration.ofMillis(100)); Thread.sleep(20)
            }
        }
        assertInWindow("the replies' head comment", main.findViewById(R.id.view_parent_comment))
    }

    @Test
    fun theRankingsFirstRowShowsItsThreeStoriesInTheWindow() {
        val main = HomeTestSupport.openHome()
        val title = main.getString(R.string.home_screen_title_ranking)
        var section = 0
        HomeTestSupport.waitUntil { // the home list scrolled down, a section at a time, to the ranking section
            // Returning false keeps waitUntil polling while the home list is not there yet.
            val home = main.findViewById<RecyclerView?>(R.id.recycler_home) ?: return@waitUntil false
            // When the title is not found, the || falls through to scroll one more position,
            // stopping at the adapter's item count; false.also keeps the check false after each
            // scroll.
            HomeTestSupport.views(home).any { it is TextView && it.text == title } ||
                false.also { if (section < (home.adapter?.itemCount ?: 0)) home.scrollToPosition(section++) }
        }
        HomeTestSupport.more(main, title).performClick()
        // The Elvis operator binds tighter than >, so this reads (height ?: 0) > 0 and waits until
        // the first row's third story has been laid out.
        HomeTestSupport.waitUntil { main.findViewById<View?>(R.id.recycler_ranking)?.findViewById<View?>(R.id.default_story_view_3)?.height ?: 0 > 0 }
        // The first laid-out row of the ranking list is expected to hold all three story views.
        val row = main.findViewById<RecyclerView>(R.id.recycler_ranking).getChildAt(0)
        listOf(R.id.default_story_view_1, R.id.default_story_view_2, R.id.default_story_view_3)
            .forEachIndexed { i, id -> assertInWindow("the ranking's story ${i + 1}", row.findViewById(id)) }
    }

    @Test
    fun theNicknameScreensToolbarIsAtTheTopAndItsFieldUnderIt() {
        val main = openScreen(NavigationEvent.ToNickSetting(R.id.navNickSetting))
        assertToolbarOnTopOf("the nickname screen", main.findViewById(R.id.toolbar_nick_setting), main.findViewById(R.id.input_nick))
    }

    /** The signed-in reader follows [event] from the main screen, as the app's links do. */
    private fun openScreen(event: NavigationEvent): MainActivity {
        // The order is a first start, then sign-in, then the start that is used, as open does in
        // its own order.
        Launcher.openMainScreen()
        Launcher.signIn()
        val main = Launcher.openMainScreen()
        Navigator.navigateTo(Launcher.navController(main), event)
        // 20 rounds of 200 ms idle plus a 100 ms sleep, about 2 s of wall clock, with no check for
        // what the screen shows.
        repeat(20) { Launcher.idle(Duration.ofMillis(200)); Thread.sleep(100) }
        return main
    }

    private fun assertToolbarOnTopOf(what: String, toolbar: View, content: View) {
        assertInWindow("$what's toolbar", toolbar)
        assertInWindow("$what's content", content)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // The toolbar must start at y 0 and the content at or below the toolbar's height.
        assertTrue("$what: toolbar at ${top(toolbar)}, content at ${top(content)}", top(toolbar) == 0 && top(content) >= toolbar.height)
    }

    @Test
    fun pushSettingsToolbarIsAtTheTopAndItsListUnderIt() {
        val main = openScreen(NavigationEvent.ToNotificationSetting(R.id.navSettingNotification))
        assertToolbarOnTopOf("push settings", main.findViewById(R.id.toolbar_push_setting), main.findViewById(R.id.compose_view))
    }

    @Test
    fun theVerifiedReadersProfileDetailHasItsToolbarOnTopAndNoSendAgain() {
        val main = openScreen(NavigationEvent.ToProfileDetail(R.id.navProfileDetail))
        val email = main.findViewById<View>(R.id.menu_profile_setting_email)
        // The verified reader's email must appear inside the email row before the layout is
        // checked.
        assertTrue(views(email).any { it is TextView && it.text.toString() == "reader@example.com" })
        assertToolbarOnTopOf("profile detail", main.findViewById(R.id.toolbar_profile_detail), email)
        val sendAgain = main.getString(R.string.emailcheck_screen_button_send_again)
        // The send-again button's text must not be shown anywhere in the window.
        assertTrue(views(main.window.decorView).none { it is TextView && it.isShown && it.text.toString() == sendAgain })
    }
}
