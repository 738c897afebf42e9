package com.evnetra.welnezo.ui.storygame

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayBridge
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayFragment
import com.evnetra.welnezo.webview.bridge.WebViewBridgeHandler
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opening story game 5 and reaching the story-game pages' WebViews, for the story-game tests. */
object StoryGameTestSupport {

    /** [fragment]'s WebView, once its page had two seconds to come and the backend has answered. */
    fun webViewOf(fragment: Fragment): WebView {
        Launcher.idle(Duration.ofSeconds(2))
        return await { find(fragment.requireView(), WebView::class.java) }
    }

    /** Runs the app until [get] gives a value: the screens' WebViews come once the backend has answered (other threads). */
    fun <T : Any> await(get: () -> T?): T {
        repeat(100) { runCatching(get).getOrNull()?.let { return it }; Launcher.idle(Duration.ofMillis(200)); Thread.sleep(50) }
        return get()!!
    }

    /**
     * Opens a game's details from [link], once the main screen's daily reward sheet is up: a sheet that came after the
     * game's overlay would be the top fragment, and the overlay's exit would leave the details instead of closing it.
     */
    fun openDetails(link: String): MainActivity {
        Launcher.openMainScreen()
        val main = Launcher.openMainScreen(link)
        await { main.supportFragmentManager.findFragmentByTag("reward") }
        return main
    }

    /**
     * Opens game 5's details from its link and plays its chapter 7 through the page's bridge; returns the main screen and
     * the play overlay, once it is made.
     */
    fun playChapterSeven(): Pair<MainActivity, StoryGamePlayFragment> {
        val main = openDetails("scheme://story-game/5")
        (shadowOf(await { find(screen(main).requireView(), WebView::class.java) }).getJavascriptInterface("androidWelnezoWebViewApi") as WebViewBridgeHandler)
            .spWeb("""{"action":"PlayFreeWithAds","parameter":{"chapterId":7}}""")
        val play = await { main.supportFragmentManager.fragments.filterIsInstance<StoryGamePlayFragment>().singleOrNull()?.takeIf { it.view != null } }
        return main to play
    }

    /** The bridge of [play]'s page, once its WebView is made. */
    fun playBridge(play: StoryGamePlayFragment) =
        shadowOf(await { find(play.requireView(), WebView::class.java) }).getJavascriptInterface("androidWelnezoWebViewApi") as StoryGamePlayBridge
}
