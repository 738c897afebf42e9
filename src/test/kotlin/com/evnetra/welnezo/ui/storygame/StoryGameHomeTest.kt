package com.evnetra.welnezo.ui.storygame

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.webViewOf
import com.evnetra.welnezo.webview.WebViewDialog
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The story-game home is a page of the story-game site; its bridge (spWeb) acts in the app. */
@RunWith(RobolectricTestRunner::class)
class StoryGameHomeTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theHomeLoadsItsPageAndItsBridgeActs() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://story-game")
        assertEquals(R.id.mainBottomNavStoryGame, Launcher.navController(main).currentDestination?.id)
        val webView = webViewOf(screen(main))
        // The site's pages are in the user's language (the test user's is Korean).
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("${backend.url}/ko/home/storygame"))
        val bridge = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler
        val toasts = ShadowToast.shownToastCount()
        bridge.spWeb("""{"action":"Toast","parameter":{"message":"Saved"}}""")
        bridge.spWeb("""{"action":"Toast"}""") // no message: not handled
        bridge.spWeb("""not json""")
        Launcher.idle(Duration.ofSeconds(1))
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        bridge.spWeb("""{"action":"PlayPurchasedWithReplace","parameter":{"storyId":101}}""")
        Launcher.idle(Duration.ofSeconds(2))
        assertEquals(R.id.mainNavDetails, Launcher.navController(main).currentDestination?.id)
    }
}
