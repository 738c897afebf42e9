/*
 * Starts SplashActivity twice against the backend replacement and polls its fragment manager for
 * the CommonPopupDialog tag. The first start uses the config as served and expects no popup. The
 * second comes after setServiceCheck sets showMessage and expects the dialog with the server's
 * title and text. The Choreographer is paused before each test and reset after it, so frames
 * advance only as the looper's clock is moved.
 */
package com.evnetra.welnezo.splash

import android.os.Looper
import com.evnetra.app.core.views.common.CommonPopupDialog
import com.evnetra.welnezo.testing.BackendRule
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** At start the splash reads the global config: its service message pops up only when the config says to show it. */
@RunWith(RobolectricTestRunner::class)
class ServerCheckTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun framesFollowTheClock() {
        ShadowChoreographer.setPaused(true)
        // With frames paused at a 16 ms delay, each idleFor below advances frames only as far as
        // the clock moves.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun resetFrames() {
        ShadowChoreographer.reset()
    }

    /** The service popup the splash shows within three seconds of its start, if any. */
    private fun popupAtStart(): CommonPopupDialog? {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 30 rounds of 100 ms real sleep plus 100 ms of looper time give about three seconds. The
        // real sleep lets work on other threads progress.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first popup seen is returned at once, and a fragment with this tag of another
            // type would fail the cast.
            activity.supportFragmentManager.findFragmentByTag("CommonPopupDialog")?.let { return it as CommonPopupDialog }
        }
        return null
    }

    @Test
    fun theServiceMessageShowsOnlyWhenTheConfigAsksForIt() {
        // The config as served does not ask for the message.
        assertNull(popupAtStart())

        // The server's data is edited in place, so the second splash reads the changed
        // serviceCheck.
        backend.setServiceCheck("showMessage", true)
        val popup = popupAtStart()!!
        assertTrue(popup.dialog!!.isShowing)
        assertEquals("Service check", popup.titleText)
        assertEquals("The service is being checked.", popup.contentText)
    }
}
