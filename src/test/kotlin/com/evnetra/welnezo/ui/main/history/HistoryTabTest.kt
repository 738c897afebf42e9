/*
 * Builds MainActivity directly with Robolectric, advances the main looper's clock, taps the
 * History tab found by its label and counts exact matches among the texts that Screen.texts
 * gathers from the activity.
 */
package com.evnetra.welnezo.ui.main.history

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A user taps the History tab of the main screen: the history screen shows its title and its two story sections. */
@RunWith(RobolectricTestRunner::class)
class HistoryTabTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun theHistoryTabShowsTheHistoryScreen() {
        // setup() takes the activity through creation, start and resume; idleFor then runs the
        // main looper's tasks due within one second of its virtual clock.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val title = activity.getString(R.string.common_screen_title_history)
        val nav = activity.findViewById<ViewGroup>(R.id.main_bottom_nav)
        (0 until nav.childCount).map { nav.getChildAt(it) }.first { tab -> tab.hasText(title) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val texts = Screen.texts(activity)
        // The screen's toolbar title besides the tab's own label.
        assertTrue(texts.toString(), texts.count { it == title } == 2)
        val random = activity.getString(R.string.common_screen_button_go_to_random_story)
        assertTrue(texts.toString(), texts.count { it == random } == 2)
    }

    /**
     * Depth-first: true once any TextView in the subtree has text equal to the given string.
     */
    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })
}
