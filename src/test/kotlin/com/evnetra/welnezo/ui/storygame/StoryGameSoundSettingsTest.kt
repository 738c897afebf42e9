package com.evnetra.welnezo.ui.storygame

import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.playBridge
import com.evnetra.welnezo.ui.storygame.StoryGameTestSupport.playChapterSeven
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val (_, play) = playChapterSeven()
        val bridge = playBridge(play)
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
