package com.evnetra.welnezo.ui.details

import android.view.View
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.chat.waitFor
import com.evnetra.welnezo.ui.main.home.HomeTestSupport.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * Story 103's preview chapter (chapter 1, up to the free pass's lastPreviewChapterIndex), which the details open without
 * buying it, plays in the chat for the signed-in reader (certified adult, with coins).
 */
@RunWith(RobolectricTestRunner::class)
class FreePassPreviewTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true") // the chat screen measures its display
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    @Test
    fun showFirstChapterPlaysThePreviewChapterInTheChat() {
        val (main, details) = screen.open(103, email = "reader@example.com")
        val button = details.requireView().findViewById<View>(R.id.premium_story_purchase_button_view)
        assertTrue(Screen.texts(main).toString(), views(button).any { (it as? android.widget.TextView)?.text?.toString() == "Show first chapter" })
        views(button).first { it.hasOnClickListeners() }.performClick()
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        assertEquals(R.id.mainNavChat, Launcher.navController(main).currentDestination?.id)
        // Each tap shows the next message of chapter 1 ("Last call"), up to its first choice.
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            Screen.texts(main).contains("Stay for one more")
        }
        val shown = Screen.texts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("You came back. I kept the lamp burning.", "Stay for one more")))
        assertFalse(shown.toString(), shown.contains("Error"))
        assertFalse(ShadowToast.getTextOfLatestToast() == "Error")
    }
}
