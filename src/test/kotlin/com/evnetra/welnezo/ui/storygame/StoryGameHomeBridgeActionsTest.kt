package com.evnetra.welnezo.ui.storygame

import android.content.Intent
import android.webkit.WebView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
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

/** The story-game home page's bridge (spWeb): the actions that open app screens, and Back/AppClose leave them. */
@RunWith(RobolectricTestRunner::class)
class StoryGameHomeBridgeActionsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theHomeBridgeOpensAppScreensAndGoesBack() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://story-game")
        val nav = Launcher.navController(main)
        Launcher.idle(Duration.ofSeconds(2))
        val webView = find(screen(main).requireView(), WebView::class.java)!!
        val bridge = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler
        fun act(json: String): Int? {
            bridge.spWeb(json)
            Launcher.idle(Duration.ofSeconds(2))
            return nav.currentDestination?.id
        }
        val home = R.id.mainBottomNavStoryGame
        assertEquals(R.id.navNotice, act("""{"action":"Item","parameter":{"id":3}}"""))
        assertEquals(home, act("""{"action":"Back"}"""))
        assertEquals(R.id.navStoryGameDetails, act("""{"action":"PlayPurchased","parameter":{"storyId":101,"queryParams":"a=1"}}"""))
        assertEquals(home, act("""{"action":"AppClose"}"""))
        assertEquals(R.id.navMoreStories, act("""{"action":"Favorite"}"""))
        assertEquals(home, act("""{"action":"Back"}"""))
        assertEquals(R.id.navWebView, act("""{"action":"LocationReplace","parameter":{"link":"${backend.url}/event"}}"""))
        assertEquals(home, act("""{"action":"Back"}"""))
        assertEquals(R.id.navComments, act("""{"action":"WelneZo","parameter":{"storyId":101,"storyName":"S","chapterId":7}}"""))
        assertEquals(home, act("""{"action":"Back"}"""))
        assertEquals(home, act("""{"action":"PlayPurchased","parameter":{"storyId":"101"}}""")) // not numeric: not handled
        assertEquals(R.id.mainNavDetails, act("""{"action":"DeepLinkMove","parameter":{"link":"scheme://stories/101"}}"""))
        assertEquals(home, act("""{"action":"Back"}"""))
        assertEquals(R.id.navLogin, act("""{"action":"FunctionMove","parameter":{"tab":"coin"}}""")) // a guest signs in first
        act("""{"action":"ExternalLink","parameter":{"link":"https://example.org/x"}}""")
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/x", started.dataString)
    }
}
