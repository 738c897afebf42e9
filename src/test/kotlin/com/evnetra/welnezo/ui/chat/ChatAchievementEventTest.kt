package com.evnetra.welnezo.ui.chat

import com.evnetra.welnezo.testing.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** An AchievementEvent statement in the script sends its event; the badge the server says it earned pops up. */
@RunWith(RobolectricTestRunner::class)
class ChatAchievementEventTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theScriptsAchievementStatementPopsUpItsBadge() {
        // "Climb the stairs" leads to the block whose first statement is the achievement event "storm".
        val (_, chat) = openChatAndChoose(1)
        waitFor { achievementPopup(chat) != null }
        assertEquals("Storm night", achievementPopup(chat)?.title)
    }
}
