package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * What the server answers to a recorded choice: the badge its achievement event unlocks pops up, and a choice that
 * shows its statistics adds a statistics row to the chat, which opens the choice's statistics.
 */
@RunWith(RobolectricTestRunner::class)
class ChatChoiceResultTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aChoicePopsUpItsBadgeAndShowsItsStatistics() {
        // "Open the letter" (the chapter's first choice, which shows its statistics).
        val (main, chat) = openChatAndChoose(0)
        // Its event "read_letter" unlocks the badge "First letter".
        waitFor(16) { achievementPopup(chat) != null }
        assertEquals("First letter", achievementPopup(chat)?.title)
        waitFor(16) { main.findViewById<View>(R.id.comment_view) != null }
        main.findViewById<View>(R.id.comment_view)!!.performClick()
        val dialog = { chat.childFragmentManager.findFragmentByTag("ChatChoiceStatisticsDialog") as? ChoiceStatisticsDialog }
        waitFor { dialog()?.viewModel?.choiceStatistics?.value != null }
        val statistics = dialog()?.viewModel?.choiceStatistics?.value
        assertNotNull(statistics)
        assertEquals("Open the letter", statistics!!.selectedText)
        // The only reader's pick: its option has all of the picks.
        assertEquals(100f, statistics.selectedWithPercents.values.first().first { it.selected }.percent)
    }
}
