/*
 * Launches the app through its launch intent and checks that the splash shows its login-progress
 * text. Frames are paused in @Before so the endlessly blinking text cannot keep the looper busy,
 * and reset afterwards.
 */
package com.evnetra.welnezo

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.splash.SplashActivity
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A user opens the app from its launcher, with the backend replacement running: the splash shows. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun framesFollowTheClock() {
        // The splash's login text blinks for ever; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // With frames paused, one frame comes per 16 ms of clock advance, so the 500 ms idle below
        // runs about 31 frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun resetFrames() {
        ShadowChoreographer.reset()
    }

    @Test
    fun theLauncherShowsTheSplash() {
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        // This is the intent a launcher uses, and its component must be the splash.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // 500 ms of main-looper time lets the splash start and set its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue(activity is SplashActivity)
        assertTrue(Screen.texts(activity).contains(app.getString(R.string.splash_screen_title_login_progress)))
    }
}
