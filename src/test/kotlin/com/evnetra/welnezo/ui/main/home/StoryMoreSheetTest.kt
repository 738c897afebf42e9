/*
 * Signs in so Home shows the reader's continue-reading section, then uses its cover's option sheet
 * twice. openSheet() waits for the story in that section, finds the Compose root whose semantics
 * hold the exact title, and invokes the click of its first clickable node without text. The first
 * sheet's story-info button must open the web novel details. After popping back and waiting for
 * Home's list, the second sheet's delete must remove the story from the section's texts.
 */
package com.evnetra.welnezo.ui.main.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The continue-reading row (the reader's whole history) and its 'more' sheet: its story info opens the story's details, its delete drops the story from the row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class StoryMoreSheetTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theMoreSheetOpensDetailsAndDeletesFromTheReadingRow() {
        HomeTestSupport.signIn()
        var main = HomeTestSupport.openHome()
        val nav = Launcher.navController(main)
        val story = "Salt and Stars" // the reader's latest (a web novel)
        openSheet(main, story)
        assertTrue(readingTexts(main).any { it.startsWith("The Lighthouse Letters") }) // the reader's older history story beside it
        assertEquals(story, sheetView(main).findViewById<TextView>(R.id.text_title).text)
        sheetView(main).findViewById<View>(R.id.btn_light).performClick() // story info
        HomeTestSupport.waitUntil { nav.currentDestination?.id == R.id.mainNavWebNovelDetails }
        assertEquals(R.id.mainNavWebNovelDetails, nav.currentDestination?.id)

        nav.popBackStack()
        // Home's list must be back before openSheet(), because readingRow() searches
        // recycler_home.
        HomeTestSupport.waitForList(main)
        openSheet(main, story)
        sheetView(main).findViewById<View>(R.id.btn_gray).performClick() // delete
        // Deleting updates the row later than the click, so the check waits for it.
        HomeTestSupport.waitUntil { readingTexts(main).none { it.contains(story) } }
        val texts = readingTexts(main)
        assertTrue(texts.toString(), texts.none { it.contains(story) })
    }

    /**
     * Looked up on each call instead of being kept, since the sheet is opened twice; the dialog
     * window is found through the fragment's tag.
     */
    private fun sheetView(main: androidx.fragment.app.FragmentActivity): View = HomeTestSupport.dialogWindowOf(main.supportFragmentManager, "ReadingStoryMoreBottomSheetFactory")

    /** The row under the section titled with the reader's name (the continue-reading covers). */
    private fun readingRow(main: Activity): View? {
        // The row is the list child right after the one holding the section title. The lookup
        // climbs from the title view through its parents to the ancestor directly under the list,
        // then takes the next index.
        val list = main.findViewById<ViewGroup>(R.id.recycler_home)
        val title = main.getString(R.string.home_screen_title_read_with_nickname, "Reader")
        // Returns null while the title is not laid out, for example before the signed-in sections
        // load or when it has scrolled out of view.
        val text = HomeTestSupport.views(list).firstOrNull { it is TextView && it.text == title } ?: return null
        // If the title's holder is the list's last child, getChildAt is out of range and also
        // yields null.
        return list.getChildAt(list.indexOfChild(generateSequence(text) { it.parent as? View }.first { it.parent == list }) + 1)
    }

    /**
     * An absent row gives an empty list rather than throwing, so the waits keep polling.
     */
    private fun readingTexts(main: Activity) = readingRow(main)?.let { HomeTestSupport.composeTexts(it) }.orEmpty()

    /** Taps the option button (the clickable without text) on the reading cover of this story. */
    private fun openSheet(main: Activity, story: String) {
        HomeTestSupport.waitUntil { readingTexts(main).any { it.contains(story) } }
        // The cover is matched by the exact title text, while readingTexts() checks use contains.
        val cover = HomeTestSupport.views(readingRow(main)!!).filterIsInstance<RootForTest>()
            .first { r -> nodes(r.semanticsOwner.rootSemanticsNode).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == story } == true } }
        // nodes() lists a node before its children, so this picks the first clickable node without
        // text in depth-first order.
        nodes(cover.semanticsOwner.rootSemanticsNode)
            .first { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // One frame lets the sheet appear before sheetView() looks it up.
        HomeTestSupport.settle(1)
    }

    /**
     * nodes() flattens the semantics tree recursively, each node followed by all of its
     * descendants.
     */
    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
