package com.evnetra.welnezo.ui.storygame

import android.webkit.WebView
import androidx.core.os.bundleOf
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.webViewOf
import com.evnetra.welnezo.ui.storygame.comment.StoryGameCommentsFragment
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The story-game home's "Section" call opens the more-games page, whose own "Section" call reloads it in place; the
 * game comments screen (nothing in the app opens it yet, so the test shows it) loads the chapter's comment page.
 */
@RunWith(RobolectricTestRunner::class)
class StoryGameMoreAndCommentsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private fun bridge(webView: WebView) = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler

    @Test
    fun sectionsOpenTheMorePageAndTheCommentsLoadTheChaptersPage() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://story-game")
        bridge(webViewOf(screen(main))).spWeb("""{"action":"Section","parameter":{"sectionId":3,"tabId":7}}""")
        Launcher.idle(Duration.ofSeconds(2))
        assertEquals(R.id.navStoryGameMoreStories, Launcher.navController(main).currentDestination?.id)
        val more = screen(main)
        val page = webViewOf(more)
        assertEquals("${backend.url}/ko/more/storygame?sectionId=3&tabId=7", shadowOf(page).lastLoadedUrl)
        bridge(page).spWeb("""{"action":"Section","parameter":{"sectionId":4,"tabId":1}}""")
        Launcher.idle(Duration.ofSeconds(2))
        assertEquals(more, screen(main)) // the same page, reloaded
        assertEquals("${backend.url}/more/storygame?sectionId=4&tabId=1", shadowOf(webViewOf(more)).lastLoadedUrl)

        val comments = StoryGameCommentsFragment().apply {
            arguments = bundleOf("event" to NavigationEvent.ToStoryGameComments(0, 5, "Moon Garden", null, 2))
        }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, comments).commitNow()
        assertEquals("${backend.url}/ko/comment?storyId=5&chapterIndex=2&playType=Storygame", shadowOf(webViewOf(comments)).lastLoadedUrl)
    }
}
