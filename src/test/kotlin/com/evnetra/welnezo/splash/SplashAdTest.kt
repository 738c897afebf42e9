package com.evnetra.welnezo.splash

import androidx.lifecycle.ViewModelProvider
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.model.SplashModel
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The server's splash ad (a direct ad) is what the splash shows; after its show time the app goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theSplashShowsTheServersAdThenGoesOn() {
        ShadowChoreographer.setPaused(true) // the splash's login text blinks for ever: frames as the clock moves
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        var splash: SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(500))
            Thread.sleep(200) // the ad's show time runs on the real clock
            val next = shadowOf(splash).peekNextStartedActivity() ?: continue
            if (next.component?.className != SplashActivity::class.java.name) break
            // The first start restarts the splash in the reader's language.
            splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        }
        val model = ViewModelProvider(splash)[SplashViewModel::class.java].splashModelFlow.value
        assertEquals(backend.url + "/images/ad_splash.png", (model as SplashModel.Ad).directAd.imgUrl)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
