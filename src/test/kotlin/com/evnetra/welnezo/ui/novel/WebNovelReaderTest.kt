package com.evnetra.welnezo.ui.novel

import android.view.View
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
 * page's bridge calls (under Robolectric no page script runs: the test calls the bridge as the page does).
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
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://web-novel/201")
        assertEquals(R.id.mainNavWebNovelDetails, Launcher.navController(main).currentDestination?.id)
        waitFor { Screen.texts(main).any { it.contains("Landfall") } } // the chapters page in off the main thread
        click(main, "Landfall")
        assertEquals(R.id.mainNavNovel, Launcher.navController(main).currentDestination?.id)

        val webView = find(screen(main).requireView(), WebView::class.java)!!
        assertEquals(backend.url, shadowOf(webView).lastLoadedUrl?.trimEnd('/'))
        val bridge = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as NovelWebBridge
        bridge.spWebNovel("""{"action":"isReady"}""")
        Launcher.idle()
        assertEquals("ngReader.setEPub(\"${backend.url}/epub/salt1.epub\")", shadowOf(webView).lastEvaluatedJavascript)
        val viewModel = (screen(main) as NovelFragment).viewModel
        bridge.spWebNovel("""{"action":"initContent","parameter":{"currentCFI":"c","totalPages":12,"currentPage":1,"currentPercentage":0}}""")
        Launcher.idle()
        assertEquals(12, viewModel.totalPage)
        viewModel.showMenu.value = false
        bridge.spWebNovel("""{"action":"scrolled","parameter":null}""")
        Launcher.idle()
        assertTrue(viewModel.showMenu.value)
    }

    companion object {
        fun waitFor(condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!condition() && System.currentTimeMillis() < deadline) {
                Launcher.idle(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertTrue(condition())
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
