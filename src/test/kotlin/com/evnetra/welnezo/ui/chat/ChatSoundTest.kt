package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior
import org.robolectric.shadows.util.DataSource

/** Story 301's first chapter plays its BGM statement while the music button is on, and its TTS line's voice once TTS is on. */
@RunWith(RobolectricTestRunner::class)
class ChatSoundTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theBgmPlaysUntilTheMusicButtonStopsItAndTheTtsLineIsVoiced() {
        val bgm = "${backend.url}/audio/harbor.mp3"
        val voice = "${backend.url}/tts/voice.wav"
        listOf(bgm, voice).forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(60_000, 0)) }
        val (main, fragment, onboarding) = openOnboarding()
        val chat = { fragment() as? BaseChatFragment<*> }
        confirmName(onboarding()!!)
        // The chapter has a TTS line: its TTS button shows and turns the voices on.
        assertTrue(waitFor { main.findViewById<View>(R.id.img_tts).visibility == View.VISIBLE })
        main.findViewById<View>(R.id.img_tts).performClick()
        val bgmPlayer = { shadowOf(chat()!!.bgmPlayer!!) }
        assertTrue(waitFor { bgmPlayer().dataSource == DataSource.toDataSource(bgm) && bgmPlayer().state == ShadowMediaPlayer.State.STARTED })
        assertTrue(waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            Screen.texts(main).contains("I got your letter.")
        })
        // The line's voice url came from the TTS service and the voice player started it.
        val voicePlayer = shadowOf(chat()!!.voicePlayer!!)
        assertTrue(waitFor { voicePlayer.dataSource == DataSource.toDataSource(voice) })
        // The music button (shown: the chapter has BGM) stops the music.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.img_bgm).visibility)
        bgmPlayer().setInvalidStateBehavior(InvalidStateBehavior.SILENT)
        main.findViewById<View>(R.id.img_bgm).performClick()
        Launcher.idle()
        assertEquals(ShadowMediaPlayer.State.STOPPED, bgmPlayer().state)
    }
}
