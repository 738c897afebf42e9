/*
 * Reaches the in-graph web page through the JavaScript interface the fragment registers, calling
 * spWeb with the JSON messages a page would send. A LocationReplace message moves the nav graph to
 * the web view destination, and a DeepLinkMove message from that page leaves it for the web
 * novel's details.
 */
package com.evnetra.welnezo.webview

import android.webkit.WebView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.waitFor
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

/** The in-graph web page (opened by the story-game home's LocationReplace) follows its page's links into the app. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /**
     * Looked up on each call from the screen current at that moment, so each message goes to the
     * bridge of the page on screen.
     */
    private fun bridge(main: com.evnetra.welnezo.MainActivity): WebViewBridgeHandler =
        shadowOf(find(screen(main).requireView(), WebView::class.java)!!).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler

    @Test
    fun theWebPagesDeepLinkOpensTheWebNovel() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://story-game")
        val nav = Launcher.navController(main)
        Launcher.idle(Duration.ofSeconds(2))
        // The link points at the backend's /event page, which the web view destination then loads.
        bridge(main).spWeb("""{"action":"LocationReplace","parameter":{"link":"${backend.url}/event"}}""")
        Launcher.idle(Duration.ofSeconds(2))
        assertEquals(R.id.navWebView, nav.currentDestination?.id)
        waitFor { find(screen(main).requireView(), WebView::class.java) != null } // its page loads
        bridge(main).spWeb("""{"action":"DeepLinkMove","parameter":{"link":"scheme://web-novel/202"}}""")
        // The wait ends on any destination change, and the next line checks which destination it
        // was.
        waitFor { nav.currentDestination?.id != R.id.navWebView } // the user is read off the main thread first
        assertEquals(R.id.mainNavWebNovelDetails, nav.currentDestination?.id)
    }
}
