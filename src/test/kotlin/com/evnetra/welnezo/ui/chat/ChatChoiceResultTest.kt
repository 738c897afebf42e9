package com.evnetra.welnezo.ui.chat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.dialog.AchievementPopupDialog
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
        Launcher.openMainScreen()
        val main = Launcher.openMainScreen("scheme://chat/101")
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        val list = { main.findViewById<RecyclerView>(R.id.recycler_select) }
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            list()?.findViewHolderForAdapterPosition(0) != null
        }
        // "Open the letter" (the chapter's first choice, which shows its statistics).
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_select).performClick()
        val chat = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Fragment
        // Its event "read_letter" unlocks the badge "First letter".
        val popup = { chat.childFragmentManager.findFragmentByTag("AchievementPopupDialog") as? AchievementPopupDialog }
        waitFor(16) { popup() != null }
        assertEquals("First letter", popup()?.title)
        waitFor(16) { main.findViewById<View>(R.id.comment_view) != null }
        main.findViewById<View>(R.id.comment_view)!!.performClick()
        val dialog = { chat.childFragmentManager.findFragmentByTag("ChatChoiceStatisticsDialog") as? ChoiceStatisticsDialog }
        waitFor { dialog()?.viewModel?.choiceStatistics?.value != null }
        val statistics = dialog()?.viewModel?.choiceStatistics?.value
        assertNotNull(statistics)
        assertEquals("Open the letter", statistics!!.selectedText)
    }
}
