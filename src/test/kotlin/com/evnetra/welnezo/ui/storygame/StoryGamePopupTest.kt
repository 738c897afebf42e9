/*
 * Opens game 5's play overlay with playChapterSeven, then uses a LocationReplace call to open its
 * WebViewDialog popup. The test then drives the popup's own bridge: Refresh reloads its page,
 * PopupClose makes MainViewModel fetch the user again, and Back removes the popup. Each step polls
 * with await, because the popup, its WebView and the user refetch all arrive asynchronously.
 */
package com.evnetra.welnezo.ui.storygame

import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.evnetra.welnezo.MainViewModel
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.await
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.playBridge
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.playChapterSeven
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
        val (main, play) = playChapterSeven()
        playBridge(play).spWeb("""{"action":"LocationReplace","parameter":{"link":"${backend.url}/event"}}""")
        // The nullable cast yields null while the popup is absent, so await keeps polling until
        // the popup is added.
        val popup = await { play.childFragmentManager.findFragmentByTag("WebViewDialog") as WebViewDialog? }
        // The dialog's view is built after it is added, so this polls until that view holds a
        // WebView.
        val page = await { find(popup.requireView(), WebView::class.java) }
        assertEquals("${backend.url}/event", shadowOf(page).lastLoadedUrl)
        val bridge = shadowOf(page).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler

        bridge.spWeb("""{"action":"Refresh"}""")
        // takeIf gives null until the count is positive, so await keeps polling; the test then
        // requires exactly one reload.
        assertEquals(1, await { shadowOf(page).reloadInvocations.takeIf { it > 0 } })
        val mainModel = ViewModelProvider(main)[MainViewModel::class.java]
        // The user reference is kept so the refetch can be detected by identity.
        val reader = mainModel.user.value
        bridge.spWeb("""{"action":"PopupClose"}""") // the page's own popup closed: the reader is fetched again
        // Uses identity (!==), not equality, so a refetch returning equal data still counts as a
        // new user.
        assertTrue(await { mainModel.user.value?.takeIf { it !== reader } } !== reader)
        bridge.spWeb("""{"action":"Back"}""")
        Launcher.idle(Duration.ofSeconds(1))
        // Back must remove the dialog from the overlay's child fragment manager, not just hide it.
        assertNull(play.childFragmentManager.findFragmentByTag("WebViewDialog"))
    }
}
