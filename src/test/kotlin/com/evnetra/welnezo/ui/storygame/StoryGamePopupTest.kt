package com.evnetra.welnezo.ui.storygame

import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayBridge
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayFragment
import com.evnetra.welnezo.webview.WebViewDialog
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** A game's web popup (WebViewDialog, opened by the play overlay): its bridge reloads it, refreshes the reader, Back closes it. */
@RunWith(RobolectricTestRunner::class)
class StoryGamePopupTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun thePopupReloadsRefreshesTheReaderAndClosesOnBack() {
        Launcher.openMainScreen()
        val main = Launcher.openMainScreen("scheme://story-game/5")
        // The screens' WebViews come once the backend has answered (other threads).
        fun <T : Any> await(get: () -> T?): T {
            repeat(100) { runCatching(get).getOrNull()?.let { return it }; Launcher.idle(Duration.ofMillis(200)); Thread.sleep(50) }
            return get()!!
        }
        (shadowOf(await { find(screen(main).requireView(), WebView::class.java) }).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler)
            .spWeb("""{"action":"PlayFreeWithAds","parameter":{"chapterId":7}}""")
        val play = await { main.supportFragmentManager.fragments.filterIsInstance<StoryGamePlayFragment>().singleOrNull()?.takeIf { it.view != null } }
        (shadowOf(await { find(play.requireView(), WebView::class.java) }).getJavascriptInterface("androidWelnezoWebViewApi") as StoryGamePlayBridge)
            .spWeb("""{"action":"LocationReplace","parameter":{"link":"${backend.url}/event"}}""")
        val popup = await { play.childFragmentManager.findFragmentByTag("WebViewDialog") as WebViewDialog? }
        val page = await { find(popup.requireView(), WebView::class.java) }
        assertEquals("${backend.url}/event", shadowOf(page).lastLoadedUrl)
        val bridge = shadowOf(page).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler

        bridge.spWeb("""{"action":"Refresh"}""")
        assertEquals(1, await { shadowOf(page).reloadInvocations.takeIf { it > 0 } })
        val mainModel = ViewModelProvider(main)[MainViewModel::class.java]
        val reader = mainModel.user.value
        bridge.spWeb("""{"action":"PopupClose"}""") // the page's own popup closed: the reader is fetched again
        assertTrue(await { mainModel.user.value?.takeIf { it !== reader } } !== reader)
        bridge.spWeb("""{"action":"Back"}""")
        Launcher.idle(Duration.ofSeconds(1))
        assertNull(play.childFragmentManager.findFragmentByTag("WebViewDialog"))
    }
}
