/*
 * Drives story game 5's details page through its JavaScript bridge and checks what the app does in
 * response. A PlayFreeWithAds call adds a StoryGamePlayFragment overlay to the activity. That
 * overlay's own bridge opens a WebViewDialog popup on LocationReplace and closes the overlay on
 * ExitGame. Each bridge call is followed by Launcher.idle, so the app's response has run before
 * the assertions read the navigation and fragment state. The second test checks how the details
 * page reloads after play ends.
 */
package com.evnetra.welnezo.ui.storygame

import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.storygame.details.StoryGameDetailsFragment
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.openDetails
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.webViewOf
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayBridge
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayFragment
import com.evnetra.welnezo.webview.WebViewDialog
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A game's details page's bridge (spWeb) starts the play overlay, whose own bridge opens web popups and ends the game. */
@RunWith(RobolectricTestRunner::class)
class StoryGameDetailsTest {

    /**
     * Serves the pages; every expected URL is built from backend.url.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Resets Robolectric's choreographer after each test, so frame state set in one test does not
     * carry into the next.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun detailsPlayTheGameInTheOverlayWhoseBridgeOpensPopupsAndExitsAndTheDetailsBackThenLeaves() {
        // openDetails returns only once the main screen's "reward" sheet is present, so the
        // overlay added later is the top fragment.
        val main = openDetails("scheme://story-game/5")
        assertEquals(R.id.navStoryGameDetails, Launcher.navController(main).currentDestination?.id)
        val detailsFragment = screen(main) as StoryGameDetailsFragment
        val details = webViewOf(detailsFragment)
        // Only the path is compared: substringBefore('?') turns "…/ko/story/5?x=1" into
        // "…/ko/story/5".
        assertEquals("${backend.url}/ko/story/5", shadowOf(details).lastLoadedUrl.substringBefore('?'))
        (shadowOf(details).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler)
            .spWeb("""{"action":"PlayFreeWithAds","parameter":{"chapterId":7}}""")
        Launcher.idle(Duration.ofSeconds(2))
        // single() fails on zero overlays and also on two, so a repeated play call would be caught
        // here.
        val play = main.supportFragmentManager.fragments.filterIsInstance<StoryGamePlayFragment>().single()
        val playView = webViewOf(play)
        // The loaded URL is the failure message, so a mismatch shows where the overlay actually
        // went.
        assertTrue(shadowOf(playView).lastLoadedUrl, shadowOf(playView).lastLoadedUrl.startsWith(backend.url))
        val bridge = shadowOf(playView).getJavascriptInterface("androidWelnezoWebViewApi") as StoryGamePlayBridge
        bridge.spWeb("""{"action":"LocationReplace","parameter":{"link":"${backend.url}/event"}}""")
        Launcher.idle(Duration.ofSeconds(1))
        // The popup lives in the overlay's child fragment manager, not the activity's, under the
        // tag "WebViewDialog".
        assertEquals("${backend.url}/event", (play.childFragmentManager.findFragmentByTag("WebViewDialog") as WebViewDialog).url)
        bridge.spWeb("""{"action":"ExitGame"}""")
        Launcher.idle(Duration.ofSeconds(2))
        // Passes whether ExitGame removed the overlay, detached it or only hid it.
        assertTrue(main.supportFragmentManager.fragments.none { it is StoryGamePlayFragment && it.isAdded && !it.isHidden })
        // The details page's own back, after the overlay is gone, leaves the details.
        detailsFragment.backFunc().invoke()
        Launcher.idle(Duration.ofSeconds(1))
        // Checks only that the details destination was left, not which destination followed.
        assertNotEquals(R.id.navStoryGameDetails, Launcher.navController(main).currentDestination?.id)
    }

    @Test
    fun afterPlayTheDetailsReloadWithoutThePlayFlagButWithTheLinksOtherParams() {
        // The link carries play=true and an extra parameter, ref=x.
        val main = openDetails("scheme://story-game/5?play=true&ref=x")
        (shadowOf(webViewOf(screen(main) as StoryGameDetailsFragment)).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler)
            .spWeb("""{"action":"PlayFreeWithAds","parameter":{"chapterId":7}}""")
        Launcher.idle(Duration.ofSeconds(2))
        val play = main.supportFragmentManager.fragments.filterIsInstance<StoryGamePlayFragment>().single()
        (shadowOf(webViewOf(play)).getJavascriptInterface("androidWelnezoWebViewApi") as StoryGamePlayBridge).spWeb("""{"action":"ExitGame"}""")
        Launcher.idle(Duration.ofSeconds(2))
        val url = shadowOf(webViewOf(screen(main) as StoryGameDetailsFragment)).lastLoadedUrl
        // A prefix of "?ref=x" means play=true was dropped and ref became the first query
        // parameter.
        assertTrue(url, url.startsWith("${backend.url}/ko/story/5?ref=x"))
    }
}
