package com.evnetra.welnezo.ui.novel

import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import com.evnetra.welnezo.ui.details.webnovel.WebNovelDetailsFragment
import com.evnetra.welnezo.ui.novel.webview.NovelWebBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A web novel's page lists its chapters; a tap on a free one opens the reader, which loads its page and answers the
 * page's bridge calls (under Robolectric no page script runs: the test calls the bridge as the page does); back on the
 * details, the chapter read is the one to continue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // the chapter list below the synopsis in view
class WebNovelReaderTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aChapterTapOpensTheReaderWhichLoadsItsPageAndAnswersTheBridge() {
        val main = openReader(backend)
        val webView = find(screen(main).requireView(), WebView::class.java) ?: error(Screen.tree(main))
        assertEquals(backend.url, shadowOf(webView).lastLoadedUrl?.trimEnd('/'))
        val bridge = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as NovelWebBridge
        assertTrue(bridge.spWebNovel("""{"action":"isReady"}"""))
        Launcher.idle(Duration.ofSeconds(1))
        assertEquals("attached=" + webView.isAttachedToWindow, "ngReader.setEPub(\"${backend.url}/epub/salt1.epub\")", shadowOf(webView).lastEvaluatedJavascript)
        val viewModel = (screen(main) as NovelFragment).viewModel
        bridge.spWebNovel("""{"action":"initContent","parameter":{"currentCFI":"c","totalPages":12,"currentPage":1,"currentPercentage":0}}""")
        Launcher.idle(Duration.ofSeconds(1)) // the bridge answers through webView.post
        assertEquals(12, viewModel.totalPage)
        viewModel.showMenu.value = false
        bridge.spWebNovel("""{"action":"scrolled","parameter":null}""")
        Launcher.idle(Duration.ofSeconds(1))
        assertTrue(viewModel.showMenu.value)
        // A rendered book asks the page for its content; the page's viewer style is kept; the paging, last-page and
        // next-chapter reports (the page pages itself) and an unknown action change nothing.
        bridge.spWebNovel("""{"action":"ebookRendered","parameter":null}""")
        Launcher.idle(Duration.ofSeconds(1))
        assertEquals("ngReader.initContent()", shadowOf(webView).lastEvaluatedJavascript)
        bridge.spWebNovel("""{"action":"setViewerStyle","parameter":{"currentCFI":"c","totalPages":12,"currentPage":2,"currentPercentage":8,"isShowButtons":true,"isActiveScroll":true}}""")
        Launcher.idle(Duration.ofSeconds(1))
        assertTrue(viewModel.isShowButtons && viewModel.isActiveScroll)
        for (action in listOf("lastPage", "nextChapter", "goNextPage", "goPrevPage", "other")) bridge.spWebNovel("""{"action":"$action","parameter":null}""")
        Launcher.idle(Duration.ofSeconds(1))
        assertEquals("ngReader.initContent()", shadowOf(webView).lastEvaluatedJavascript)
        assertEquals(R.id.mainNavNovel to 12, Launcher.navController(main).currentDestination?.id to viewModel.totalPage)
    }

    @Test
    fun aPageMessageWithAnExtraFieldIsStillAnswered() {
        val main = openReader(backend)
        val webView = find(screen(main).requireView(), WebView::class.java) ?: error(Screen.tree(main))
        val bridge = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as NovelWebBridge
        bridge.spWebNovel("""{"action":"ebookRendered","parameter":null,"bookId":"b"}""")
        Launcher.idle(Duration.ofSeconds(1))
        assertEquals("ngReader.initContent()", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test
    fun backFromTheReaderTheDetailsOfferToContinueTheChapter() {
        val main = openReader(backend)
        waitFor { (screen(main) as NovelFragment).viewModel.chapterLiveDataExposed.value?.chapterId == 4001 }
        Launcher.navController(main).popBackStack()
        waitFor { screen(main) is WebNovelDetailsFragment }
        val details = screen(main) as WebNovelDetailsFragment
        waitFor({ details.viewModel.state.value.bottomButtonTexts.toString() }) {
            details.viewModel.state.value.bottomButtonTexts.any { it is WebNovelDetailsState.BottomButton.Continue && it.chapter?.id == 4001 }
        }
    }

    companion object {
        /** Opens the first chapter of the web novel 201 from its details, as a tap on it does. */
        fun openReader(backend: BackendRule): MainActivity {
            // A device always has a screen brightness, which the reader keeps to restore it on leaving.
            val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128)
            Launcher.openMainScreen() // the first start restarts the splash in the user's language
            val main = Launcher.openMainScreen("scheme://web-novel/201")
            assertEquals(R.id.mainNavWebNovelDetails, Launcher.navController(main).currentDestination?.id)
            // The paged chapter rows arrive after the list's first layout, which Robolectric doesn't redo on its own.
            val row = main.getString(R.string.common_screen_label_chapter_number).format("1")
            waitFor({ Screen.tree(main) }) { relayout(main); Screen.texts(main).any { it.contains(row) } }
            click(main, row)
            waitFor { (screen(main) as? NovelFragment)?.view?.let { find(it, WebView::class.java) } != null }
            assertEquals(R.id.mainNavNovel, Launcher.navController(main).currentDestination?.id)

            return main
        }

        fun waitFor(what: () -> String = { "" }, condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 30_000
            while (!condition() && System.currentTimeMillis() < deadline) {
                Launcher.idle(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertTrue(what(), condition())
        }

        /** A layout pass over the whole window, as a device makes when content changes size. */
        fun relayout(main: MainActivity) = main.window.decorView.run {
            fun composeViews(view: View): List<View> = (if (view is RootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeViews(g.getChildAt(it)) } } ?: emptyList())
            composeViews(this).forEach { it.requestLayout() }
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
            Launcher.idle()
        }

        fun screen(main: MainActivity): Fragment =
            main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

        fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

        /** Taps the Compose node that shows [text] (or its nearest clickable ancestor). */
        fun click(main: MainActivity, text: String) {
            fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
            fun SemanticsNode.shows(): Boolean = config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true
            fun SemanticsNode.target(clickable: SemanticsNode?): SemanticsNode? {
                val here = if (config.contains(SemanticsActions.OnClick)) this else clickable
                return if (shows()) here else children.firstNotNullOfOrNull { it.target(here) }
            }
            val node = roots(main.window.decorView).firstNotNullOfOrNull { it.semanticsOwner.rootSemanticsNode.target(null) }
                ?: error("no clickable \"$text\" in ${Screen.texts(main)}")
            node.config[SemanticsActions.OnClick].action!!.invoke()
            Launcher.idle(Duration.ofSeconds(2))
        }
    }
}
