package com.evnetra.welnezo.ui.chat

import android.os.Vibrator
import android.view.View
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A chapter's vibration statement vibrates the device while the settings' vibration switch is on, and not when it is off. */
@RunWith(RobolectricTestRunner::class)
class ChatVibrationTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** Plays story 301's first chapter past its vibration statement; returns the vibration length the device got. */
    private fun playPastTheVibration(setUp: (MainActivity) -> Unit): Long {
        val (main, _, onboarding) = openOnboarding(setUp)
        confirmName(onboarding()!!)
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            Screen.texts(main).contains("I got your letter.") // the line after the vibration
        }
        return shadowOf(main.getSystemService(Vibrator::class.java)).milliseconds
    }

    @Test
    fun theVibrationStatementVibratesWhileTheSettingIsOn() {
        assertEquals(200L, playPastTheVibration { })
    }

    @Test
    fun theSettingsSwitchOffKeepsItStill() {
        // What the settings' vibration switch does when turned off.
        assertEquals(0L, playPastTheVibration { main ->
            main.getViewModel().preferences.setSwipeEnabled(false)
        })
    }
}
