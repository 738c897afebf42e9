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
import androidx.paging.PagingSource
import com.evnetra.welnezo.ui.details.webnovel.WebNovelDetailsFragment
import com.evnetra.welnezo.ui.details.webnovel.paging.WebNovelChaptersPagingSource
import kotlinx.coroutines.runBlocking
import novelmappers.WebNovelChapterMapper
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
import org.robolectric.shadows.ShadowToast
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
    fun theReaderSettingsRestyleThePageAndSprintModeAsksFirst() {
        val main = openReader(backend)
        val reader = screen(main) as NovelFragment
        val webView = find(reader.requireView(), WebView::class.java)!!
        reader.viewModel.updateSetting(reader.viewModel.webNovelSetting.value!!.copy(fontSizeOffset = 7), null)
        Launcher.idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("fontSize: '24'"))
        assertEquals(7, reader.viewModel.configUseCase.getAppOpenCount()) // kept for the next chapter
        reader.viewModel.updateSetting(reader.viewModel.webNovelSetting.value!!.copy(brightness = 60), null)
        Launcher.idle()
        assertEquals(0.6f, main.window.attributes.screenBrightness, 0.001f)

        click(main, main.getString(R.string.webnovel_popup_label_sprint))
        val dialog = reader.childFragmentManager.findFragmentByTag("SprintModeDialog") as SprintModeDialog
        dialog.onSprintModeConfirm()
        Launcher.idle()
        assertEquals(true, reader.viewModel.isVisibleLiveDataExposed.value)
        assertEquals(main.getString(R.string.webnovel_toast_title_sprint), ShadowToast.getTextOfLatestToast())
    }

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
        Launcher.idle()
        assertEquals(12, viewModel.totalPage)
        viewModel.showMenu.value = false
        bridge.spWebNovel("""{"action":"scrolled","parameter":null}""")
        Launcher.idle()
        assertTrue(viewModel.showMenu.value)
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
            // The chapter a tap plays, as the details' chapter list pages it in.
            val details = screen(main) as WebNovelDetailsFragment
            val page = runBlocking {
                WebNovelChaptersPagingSource(details.viewModel.chaptersUseCase, WebNovelChapterMapper(), 201, "")
                    .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page<Int, com.evnetra.welnezo.model.details.webnovel.WebNovelChapter>
            }
            assertEquals("Landfall", page.data.first().title)
            details.viewModel.doChapter(page.data.first())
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
