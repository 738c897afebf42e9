package com.evnetra.welnezo.ui.main.home

import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.views.common.ActionToolbarItem
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.cover.StoryItemHorizontalView
import com.evnetra.welnezo.ui.common.cover.vertical.StoryCoverComposeVerticalView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The More list's own jobs: its toolbar's right button shows the rows as a list and back as a grid (with a short toast
 * naming the form), a row opens its story's details (chat story, web novel, story game), and the Reading list's "more"
 * button opens the story's details or deletes it from the reader's history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class MoreStoriesActionsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theToolbarButtonShowsTheRowsAsAListThenAsAGrid() {
        val main = openMore(main = HomeTestSupport.openHome(), title = R.string.home_screen_title_new_story)
        val story = "The Lighthouse Letters"
        HomeTestSupport.waitUntil { gridTitles(main).any { it.contains(story) } }
        val toast = main.findViewById<TextView>(R.id.text_toast)
        assertFalse(toast.isShown)

        toggle(main)
        assertEquals(main.getString(R.string.morestory_toast_title_type_horizontal), toast.text.toString())
        assertTrue(toast.isShown)
        HomeTestSupport.waitUntil { listTitles(main).contains(story) }
        assertFalse(list(main).layoutManager is GridLayoutManager)
        assertTrue(gridTitles(main).toString(), gridTitles(main).isEmpty())
        HomeTestSupport.waitUntil { !toast.isShown } // the toast fades out
        assertFalse(toast.isShown)

        toggle(main)
        assertEquals(main.getString(R.string.morestory_toast_title_type_vertical), toast.text.toString())
        assertTrue(toast.isShown)
        HomeTestSupport.waitUntil { gridTitles(main).any { it.contains(story) } }
        assertTrue(list(main).layoutManager is GridLayoutManager)
        assertTrue(listTitles(main).toString(), listTitles(main).isEmpty())
    }

    @Test
    fun aRowOpensItsStorysDetails() {
        // The story game among the new stories, so that the list holds all three kinds.
        val stories = backend.data().let { it.javaClass.getMethod("getJSONArray", String::class.java).invoke(it, "stories") }
        val game = (0 until stories.javaClass.getMethod("length").invoke(stories) as Int)
            .map { stories.javaClass.getMethod("getJSONObject", Int::class.javaPrimitiveType).invoke(stories, it) }
            .first { it.javaClass.getMethod("getInt", String::class.java).invoke(it, "storyId") == 401 }
        game.javaClass.getMethod("getJSONArray", String::class.java).invoke(game, "uiSections")
            .let { it.javaClass.getMethod("put", Any::class.java).invoke(it, "New") }
        val main = openMore(main = HomeTestSupport.openHome(), title = R.string.home_screen_title_new_story)
        val nav = Launcher.navController(main)
        for ((story, destination) in listOf(
            "The Lighthouse Letters" to R.id.mainNavDetails,
            "Salt and Stars" to R.id.mainNavWebNovelDetails,
            "Starfall Quest" to R.id.navStoryGameDetails,
        )) {
            HomeTestSupport.waitUntil { gridTitles(main).any { it.contains(story) } }
            HomeTestSupport.settle(1) // a frame for the row as drawn
            HomeTestSupport.clickCompose(list(main), story)
            HomeTestSupport.waitUntil { nav.currentDestination?.id == destination }
            assertEquals(story, destination, nav.currentDestination?.id)
            nav.popBackStack()
            HomeTestSupport.waitUntil { nav.currentDestination?.id == R.id.navMoreStories }
        }
    }

    @Test
    fun theReadingListsMoreButtonOpensDetailsAndDeletes() {
        HomeTestSupport.signIn()
        val main = openMore(main = HomeTestSupport.openHome(), title = R.string.home_screen_title_read_with_nickname, "Reader")
        val nav = Launcher.navController(main)
        val story = "Salt and Stars" // the reader's latest (a web novel)
        HomeTestSupport.waitUntil { gridTitles(main).any { it.contains(story) } }
        HomeTestSupport.settle(1)
        // The grid's cover: its option button (the clickable without text) opens the sheet; story info opens details.
        val cover = HomeTestSupport.views(list(main)).filterIsInstance<RootForTest>()
            .first { r -> nodes(r.semanticsOwner.rootSemanticsNode).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == story } == true } }
        nodes(cover.semanticsOwner.rootSemanticsNode)
            .first { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        HomeTestSupport.settle(1)
        assertEquals(story, sheet(main).findViewById<TextView>(R.id.text_title).text)
        sheet(main).findViewById<View>(R.id.btn_light).performClick() // story info
        HomeTestSupport.waitUntil { nav.currentDestination?.id == R.id.mainNavWebNovelDetails }
        assertEquals(R.id.mainNavWebNovelDetails, nav.currentDestination?.id)

        nav.popBackStack()
        HomeTestSupport.waitUntil { nav.currentDestination?.id == R.id.navMoreStories }
        // The list's row: its more button opens the same sheet; delete drops the story from the list.
        toggle(main)
        HomeTestSupport.waitUntil { listTitles(main).contains(story) }
        HomeTestSupport.settle(1)
        val more = rows(main).first { it.findViewById<TextView>(R.id.text_title).text == story }.findViewById<View>(R.id.img_more_option)
        assertTrue(more.isShown)
        more.performClick()
        HomeTestSupport.settle(1)
        sheet(main).findViewById<View>(R.id.btn_gray).performClick() // delete
        HomeTestSupport.waitUntil { !listTitles(main).contains(story) }
        val titles = listTitles(main)
        assertEquals(listOf("The Lighthouse Letters"), titles)
    }

    /** Taps the "more" of the home section titled so and waits for its More list. */
    private fun openMore(main: MainActivity, title: Int, vararg args: Any): MainActivity {
        HomeTestSupport.more(main, main.getString(title, *args)).performClick()
        HomeTestSupport.waitUntil { main.findViewById<View?>(R.id.toolbar_more_stories) != null }
        assertEquals(main.getString(title, *args), main.findViewById<com.evnetra.app.core.views.common.ActionToolbar>(R.id.toolbar_more_stories).title)
        return main
    }

    /** Taps the toolbar's right button (the list's only one) and lets a frame pass, which shows the toast. */
    private fun toggle(main: MainActivity) {
        HomeTestSupport.views(main.findViewById(R.id.toolbar_more_stories)).filterIsInstance<ActionToolbarItem>().single().performClick()
        Launcher.idle(java.time.Duration.ofMillis(50))
    }

    private fun list(main: MainActivity): RecyclerView = main.findViewById(R.id.recycler_more_stories)

    /** The texts of the rows shown in the grid's form (a cover each: its title and subtitle). */
    private fun gridTitles(main: MainActivity): List<String> =
        HomeTestSupport.views(list(main)).filterIsInstance<StoryCoverComposeVerticalView>().flatMap { HomeTestSupport.composeTexts(it) }

    private fun rows(main: MainActivity) = HomeTestSupport.views(list(main)).filterIsInstance<StoryItemHorizontalView>()

    /** The titles of the rows shown in the list's form (a row each). */
    private fun listTitles(main: MainActivity): List<String> = rows(main).map { it.findViewById<TextView>(R.id.text_title).text.toString() }

    private fun sheet(main: MainActivity): View = HomeTestSupport.dialogWindowOf(main.supportFragmentManager, "ReadingStoryMoreBottomSheetFactory")

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
