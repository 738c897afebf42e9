package com.evnetra.welnezo.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.chat.buyAndPlayChapterTwoToItsEnd
import com.evnetra.welnezo.ui.chat.openChat
import com.evnetra.welnezo.ui.chat.waitFor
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

/** On a phone's window, the story details and the chat player show their content inside the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoryAndChatOnAPhoneTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    init {
        // A device's activity is a visual context (the chat screen measures its display); Robolectric's is, on request.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @Test
    fun theStoryDetailsShowTheFirstEpisodeAndTheBottomButtonInTheWindow() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://stories/101")
        val recycler = main.findViewById<RecyclerView>(R.id.recycler_details)
        val deadline = System.currentTimeMillis() + 10_000
        while (recycler.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        Launcher.idle(Duration.ofMillis(500))
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        // the user scrolls the details down to the episodes
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        Launcher.idle(Duration.ofMillis(500))
        assertInWindow(main, row, "the first episode row")
        assertInWindow(main, main.findViewById(R.id.premium_story_purchase_button_view), "the bottom button")
    }

    @Test
    fun theChatShowsItsFirstMessageAndThenItsChoicesInsideTheWindow() {
        val main = openChat()
        fun shown(id: Int, text: String) = main.findViewById<View>(id)?.let { textView(it, text) }
        // Each tap on the guide brings the next message, up to the chapter's choices.
        fun tapUntil(done: () -> Boolean) = assertTrue(Screen.tree(main), waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            done()
        })
        val first = "You came back. I kept the lamp burning."
        tapUntil { shown(R.id.recycler_chat, first) != null }
        assertInWindow(main, shown(R.id.recycler_chat, first)!!, first)
        tapUntil { shown(R.id.recycler_select, "Climb the stairs")?.isShown == true }
        assertInWindow(main, shown(R.id.recycler_select, "Open the letter")!!, "Open the letter")
        assertInWindow(main, shown(R.id.recycler_select, "Climb the stairs")!!, "Climb the stairs")
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theChapterEndShowsItsNextChapterInTheWindow() {
        val main = buyAndPlayChapterTwoToItsEnd() // chapter 2 of story 101 played to its end with "Stay"
        // As Compose's test rule does, each root lays out its pending changes before its nodes are read: a change that
        // keeps the view's size is otherwise laid out only when the view is drawn.
        fun next() = composeViews(main.window.decorView).onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Next chapter" } == true }
        waitFor { next()?.boundsInWindow?.isEmpty == false }
        val box = next()!!.boundsInWindow
        assertInWindow(main, "the next chapter's title", box.left.toInt(), box.top.toInt(), box.width.toInt(), box.height.toInt())
    }

    @Test
    fun theDetailsToolbarLiesOnTheCoverAndTheMenuShowsItsCellsInTheWindow() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://stories/101")
        val toolbar = main.findViewById<ActionToolbar>(R.id.toolbar_details)
        val cover = main.findViewById<View>(R.id.img_novel_cover)
        val menuButton = { toolbar.rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.MENU }?.let { toolbar.findViewById<View>(it.second) } }
        waitFor { menuButton()?.isEnabled == true && cover.height > 0 } // the story has loaded
        val bar = box(toolbar)
        assertTrue("the toolbar $bar on the cover ${box(cover)}", box(cover).contains(bar))
        val icon = menuButton()!!.findViewById<View>(R.id.image)
        assertTrue("the menu button's icon ${box(icon)} in the toolbar $bar", icon.width > 0 && bar.contains(box(icon)))
        menuButton()!!.performClick()
        val menu = main.findViewById<View>(R.id.expanded_menu)
        val cells = { HomeTestSupport.views(menu).filter { it.id == R.id.img_menu && it.isShown }.map { it.parent as View } }
        // Robolectric lays out no view added after the first pass: the menu's pages are laid out here.
        waitFor { main.window.decorView.run { measure(width or (1 shl 30), height or (1 shl 30)); layout(0, 0, width, height) }; cells().isNotEmpty() }
        for (cell in cells()) {
            val label = cell.findViewById<TextView>(R.id.text_default)
            for ((view, name) in listOf(cell.findViewById<View>(R.id.img_menu) to "the icon of '${label.text}'", label to "'${label.text}'")) {
                assertTrue("$name: ${box(view)} in its cell ${box(cell)}", view.width > 0 && box(cell).contains(box(view)))
                assertInWindow(main, view, name)
            }
        }
    }

    private fun box(view: View): Rect = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private fun composeViews(view: View): List<RootForTest> =
        listOfNotNull(view as? RootForTest) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeViews(g.getChildAt(it)) } } ?: emptyList())

    private fun assertInWindow(activity: Activity, view: View, name: String) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        assertInWindow(activity, name, at[0], at[1], view.width, view.height)
    }

    /** What [name] names has a width and lies whole inside [activity]'s window. */
    private fun assertInWindow(activity: Activity, name: String, left: Int, top: Int, width: Int, height: Int) {
        val window = activity.window.decorView
        assertTrue(
            "$name: ${width}x$height at $left,$top in a ${window.width}x${window.height} window",
            width > 0 && left >= 0 && top >= 0 && left + width <= window.width && top + height <= window.height,
        )
    }
}
