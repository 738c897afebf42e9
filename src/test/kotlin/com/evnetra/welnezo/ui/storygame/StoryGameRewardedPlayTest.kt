/*
 * Opens game 5's details page and asks its bridge to play chapter 7 with adsOn set. In this
 * environment no rewarded ad loads. The test checks that the overlay still records the rewarded ad
 * type on its pending play and still loads the chapter's page.
 */
package com.evnetra.welnezo.ui.storygame

import android.webkit.WebView
import com.evnetra.welnezo.model.AdmobType
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.waitFor
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayFragment
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * A game chapter the details page plays with an ad first: the rewarded ad loads none and the chapter opens anyway, as
 * the code does when an ad fails.
 */
@RunWith(RobolectricTestRunner::class)
class StoryGameRewardedPlayTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aChapterPlayedWithAnAdOpensWhenNoAdLoads() {
        // This first start restarts the splash in the user's language, so the second open lands on
        // the details page.
        Launcher.openMainScreen()
        val main = Launcher.openMainScreen("scheme://story-game/5")
        // Polls until the details fragment's view contains a WebView.
        waitFor { find(screen(main).requireView(), WebView::class.java) != null }
        val details = find(screen(main).requireView(), WebView::class.java)!!
        (shadowOf(details).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler)
            .spWeb("""{"action":"PlayFreeWithAds","parameter":{"chapterId":7,"adsOn":true,"startType":"first"}}""")
        // These helpers return null while the overlay, its view or its page is missing, so waitFor
        // can poll on them.
        fun play() = main.supportFragmentManager.fragments.filterIsInstance<StoryGamePlayFragment>().singleOrNull()
        fun page() = play()?.view?.let { find(it, WebView::class.java) }?.let { shadowOf(it).lastLoadedUrl }
        waitFor { page() != null }
        // pendingPlay still holds the ad type after the page has loaded.
        assertEquals(AdmobType.REWARDED_PLAY_STORY_GAME_DETAIL, play()!!.viewModel.pendingPlay?.admobType) // played behind an ad
        // Compares only the path, with the query stripped: the chapter page in the user's
        // language.
        assertEquals("${backend.url}/ko/storygame/7", page()?.substringBefore('?'))
    }
}
