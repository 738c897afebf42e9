package com.evnetra.welnezo.ui.storygame

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.PlayStore
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.webViewOf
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
import java.time.Duration

/**
 * The story-game home page's bridge (spWeb): the actions that open app screens, and Back/AppClose leave them; the
 * actions that answer the page (purchase, rewarded ad), reload it, refresh the reader and go home.
 */
@RunWith(RobolectricTestRunner::class)
class StoryGameHomeBridgeActionsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** Steps the main looper until [done] holds, for at most 100 steps: billing, the reader's refresh and the user answer on other threads. */
    private fun await(done: () -> Boolean) = repeat(100) { if (!done()) { Launcher.idle(Duration.ofMillis(200)); Thread.sleep(50) } }

    @Test
    fun theHomeBridgeOpensAppScreensAndGoesBack() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://story-game")
        val nav = Launcher.navController(main)
        val webView = webViewOf(screen(main))
        val bridge = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler
        fun act(json: String): Int? {
            val before = nav.currentDestination?.id
            bridge.spWeb(json)
            Launcher.idle(Duration.ofSeconds(2))
            await { nav.currentDestination?.id != before } // a deep link and the store's redirect read the user off the main thread first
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

    @Test
    fun theHomeBridgeAnswersPurchasesAndAdsReloadsRefreshesTheReaderAndGoesHome() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://story-game")
        val webView = webViewOf(screen(main))
        val bridge = shadowOf(webView).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler
        fun script() = shadowOf(webView).lastEvaluatedJavascript
        bridge.spWeb("""{"action":"Purchase","parameter":{"productId":"coin_10"}}""") // the purchase screen is closed
        await { script() != null }
        assertEquals("javascript:completePurchase(\"-1\", false)", script())
        assertTrue(PlayStore.owned.isEmpty() && PlayStore.finished.isEmpty())
        bridge.spWeb("""{"action":"RewardShow","parameter":{"adIdAndroid":"ad-1","type":"cb7"}}""") // no ad loads
        await { script()!!.contains("updateAdStatus") }
        assertEquals("javascript:updateAdStatus(\"false\", \"cb7\")", script())
        bridge.spWeb("""{"action":"Refresh"}""")
        await { shadowOf(webView).reloadInvocations > 0 }
        assertEquals(1, shadowOf(webView).reloadInvocations)
        val mainModel = ViewModelProvider(main)[MainViewModel::class.java]
        val reader = mainModel.user.value
        bridge.spWeb("""{"action":"PopupClose"}""") // the page's popup closed: the reader is fetched again
        await { mainModel.user.value !== reader }
        assertTrue(mainModel.user.value != null && mainModel.user.value !== reader)
        bridge.spWeb("""{"action":"Home"}""")
        Launcher.idle(Duration.ofSeconds(1))
        val home = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // the main graph itself: its start, the home tab
        assertEquals(listOf(R.id.main_nav_graph), home.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)?.toList())
    }
}
