package com.evnetra.welnezo.ui.main.reels

import android.content.Intent
import android.webkit.WebView
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.BottomNavigationView
import com.evnetra.welnezo.ui.main.TabScreens
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The reels feed, opened from its bottom tab, loads the feed page in the user's language; its bridge (reelsWeb.onEvent)
 * opens links (in app, browser, deep link, permission page) and shares episodes.
 */
@RunWith(RobolectricTestRunner::class)
class ReelsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theFeedLoadsItsPageAndItsBridgeOpensLinksAndSharesEpisodes() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen()
        TabScreens.openTab(main, BottomNavigationView.NavigationDestination.REELS)
        val webView = { (WebNovelReaderTest.screen(main) as? ReelsFragment)?.view?.let { find(it, WebView::class.java) } }
        WebNovelReaderTest.waitFor({ "no feed" }) { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("${backend.url}/ko/foryou/embed", shadowOf(webView()!!).lastLoadedUrl) // the guest's language is Korean

        val bridge = shadowOf(webView()!!).getJavascriptInterface("reelsWeb") as ReelsWebViewBridge
        bridge.onEvent("""{"eventName":"openInApp","dramaId":1,"episodeId":2,"redirectUrl":"/drama/1"}""")
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("${backend.url}/drama/1", open.dataString)
        for (event in listOf("openBrowser", "openDeepLink", "requestPermission")) { // each opens its link as well
            bridge.onEvent("""{"eventName":"$event","dramaId":1,"episodeId":2,"redirectUrl":"/$event"}""")
            assertEquals("${backend.url}/$event", shadowOf(main).nextStartedActivity?.dataString)
        }
        bridge.onEvent("""{"eventName":"openEpisode","dramaId":12,"episodeId":3}""")
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("${backend.url}/player?drama_id=12&episode_id=3&open=true", share.getStringExtra(Intent.EXTRA_TEXT))
        bridge.onEvent("""{"eventName":"openInApp","dramaId":1,"episodeId":2}""") // no link: nothing opens
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
