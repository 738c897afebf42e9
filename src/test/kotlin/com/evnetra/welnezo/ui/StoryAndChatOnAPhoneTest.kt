package com.evnetra.welnezo.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** On a phone's window, the story details and the chat player show their content inside the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoryAndChatOnAPhoneTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theStoryDetailsShowTheFirstEpisodeAndTheBottomButtonInTheWindow() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://stories/101")
        val recycler = main.findViewById<RecyclerView>(R.id.recycler_details)
        val deadline = System.currentTimeMillis() + 10_000
        while (recycler.findViewHolderForAdapterPosition(0) == null && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        Launcher.idle(Duration.ofMillis(500))
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        // the user scrolls the details down to the episodes
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        Launcher.idle(Duration.ofMillis(500))
        assertInWindow(main, row, "the first episode row")
        assertInWindow(main, main.findViewById(R.id.premium_story_purchase_button_view), "the bottom button")
    }

    /** [view] has a width and lies whole inside [activity]'s window. */
    private fun assertInWindow(activity: Activity, view: View, name: String) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = activity.window.decorView
        assertTrue(
            "$name: ${view.width}x${view.height} at ${at[0]},${at[1]} in a ${window.width}x${window.height} window",
            view.width > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height,
        )
    }
}
