/*
 * Two tests reach the ending of web-novel chapter 4001 through the helpers in WebNovelReaderTest's
 * companion: openReader opens the reader, waitFor polls until the chapter has loaded, and only
 * then does moveToEnding on the reader's view model lead to the ending screen. A guest's tap on
 * the purchase button goes to login with a toast. A signed-in reader takes three exits in turn,
 * and pops back between them so the next exit's button shows again. The last exit, the purchase,
 * is not popped: it lands in a new reader on chapter 4002, after which the backend's stored coin
 * count is checked.
 */
package com.evnetra.welnezo.ui.novel.ending

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.novel.NovelFragment
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.click
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.openReader
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.relayout
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The end of a web-novel chapter shows the chapter and its next step; buying the next chapter needs an account. A
 * signed-in reader leaves it for the chapter's comments, a recommended story, and the next chapter bought with coins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NovelEndingTest {

    /**
     * Each test gets its own backend through this rule.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Clears Robolectric's frame timing state so the next test starts fresh.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theEndingOfAChapterOffersTheNextOneWhichAGuestMustSignInToBuy() {
        val main = openReader(backend)
        // This view model belongs to the reader opened here; after the purchase a new reader is
        // shown, which has its own view model.
        val reader = (screen(main) as NovelFragment).viewModel
        waitFor { reader.chapterLiveDataExposed.value?.chapterId == 4001 } // the chapter arrives after the reader opens
        reader.moveToEnding() // the reader's Next on a novel's last chapter
        // Lets the navigation to the ending finish before its destination is read.
        Launcher.idle(Duration.ofSeconds(2))
        assertEquals(R.id.navNovelEnding, Launcher.navController(main).currentDestination?.id)
        // On a timeout the assertion message is the screen tree.
        waitFor({ Screen.tree(main) }) { Screen.texts(main).contains(main.getString(R.string.common_screen_title_purchase_next_chapter)) }
        assertTrue(Screen.texts(main).contains("Landfall"))
        // The reader is not signed in, so the tap goes to login and shows a toast instead of
        // buying.
        click(main, main.getString(R.string.common_screen_title_purchase_next_chapter))
        assertEquals(R.id.navLogin, Launcher.navController(main).currentDestination?.id)
        assertEquals(main.getString(R.string.common_toast_title_login_for_using_coin), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSignedInReaderLeavesTheEndingForTheCommentsAStoryAndTheBoughtNextChapter() {
        // Signing in comes before the app starts, so the ending's purchase is allowed.
        Launcher.signIn()
        val main = openReader(backend)
        val reader = (screen(main) as NovelFragment).viewModel
        waitFor { reader.chapterLiveDataExposed.value?.chapterId == 4001 }
        reader.moveToEnding()
        val nav = Launcher.navController(main)
        val buy = main.getString(R.string.common_screen_title_purchase_next_chapter)
        // Each round lays the window out again, because the ending's rows arrive after its first
        // layout. It waits until both the purchase button and the exit's text show, taps the text,
        // then waits for the destination; a failure reports the texts or the destination reached.
        fun leave(text: String, destination: Int) {
            waitFor({ Screen.texts(main).toString() }) { relayout(main); Screen.texts(main).contains(buy) && Screen.texts(main).any { it.contains(text) } }
            click(main, text)
            waitFor({ "at ${nav.currentDestination}" }) { nav.currentDestination?.id == destination }
        }
        leave(main.getString(R.string.more_screen_title_more), R.id.navComments) // the comments' "more"
        // Back to the ending, so the next exit's button can be found again.
        nav.popBackStack()
        leave("Ashen Crown", R.id.mainNavWebNovelDetails) // a recommended story
        nav.popBackStack()
        // The purchase runs last because it replaces the ending with the next chapter's reader and
        // is not popped.
        leave(buy, R.id.mainNavNovel)
        val next = (screen(main) as NovelFragment).viewModel
        waitFor { next.chapterLiveDataExposed.value?.chapterId == 4002 }
        // The backend's data is read by reflection, calling getJSONArray, getJSONObject and getInt
        // by name to get users[0].currentCoin, which must be 4 after the purchase.
        assertEquals(4, backend.data().let { it.javaClass.getMethod("getJSONArray", String::class.java).invoke(it, "users") }
            .let { it.javaClass.getMethod("getJSONObject", Int::class.javaPrimitiveType).invoke(it, 0) }
            .let { it.javaClass.getMethod("getInt", String::class.java).invoke(it, "currentCoin") })
    }
}
