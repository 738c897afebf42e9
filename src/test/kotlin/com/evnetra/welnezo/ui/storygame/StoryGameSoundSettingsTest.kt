package com.evnetra.welnezo.ui.storygame

import android.webkit.WebView
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.storygame.play.StoryGamePlayBridge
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
import java.time.Duration

/** The play overlay's bridge (FetchSoundSettings) stores the game's sound settings where the next play reads them. */
@RunWith(RobolectricTestRunner::class)
class StoryGameSoundSettingsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theGamesSoundSettingsAreKeptForTheNextPlay() {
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
        val playView = await { find(play.requireView(), WebView::class.java) }
        val bridge = shadowOf(playView).getJavascriptInterface("androidWelnezoWebViewApi") as StoryGamePlayBridge
        val store = play.viewModel.configUseCase
        fun settings() = listOf(store.isSyncNeeded(), store.isGuest(), store.isLoginFlagSet(), store.isDebug())
        for (on in listOf(listOf(false, true, false, true), listOf(true, false, true, false))) {
            bridge.spWeb("""{"action":"FetchSoundSettings","parameter":{"isBackgroundSoundOn":${on[0]},"isEffectSoundOn":${on[1]},"isVibrationOn":${on[2]},"isTTSOn":${on[3]}}}""")
            Launcher.idle(Duration.ofSeconds(1))
            // read back the way the next play's page parameters are built (background, effects, vibration, TTS)
            assertEquals(on, settings())
        }
    }
}
