package com.evnetra.welnezo.ui.chat

import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A chapter link opens the story's details, which start the chapter in the chat player. */
@RunWith(RobolectricTestRunner::class)
class ChatPlayerTest {

    init {
        // A device's activity is a visual context (the chat screen measures its display); Robolectric's is, on request.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aChapterLinkPlaysItsMessagesAndAChoiceGoesOn() {
        val main = openChat()
        val shown = { Screen.texts(main) }
        assertEquals(R.id.mainNavChat, Launcher.navController(main).currentDestination?.id)
        // Each tap shows the next message, up to the chapter's first choice (from the backend's script).
        waitFor {
            main.findViewById<android.view.View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            shown().contains("Open the letter")
        }
        assertTrue(shown().toString(), shown().containsAll(listOf("You came back. I kept the lamp burning.", "Open the letter", "Climb the stairs")))

        // The first choice goes on with its block.
        main.findViewById<RecyclerView>(R.id.recycler_select).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btn_select).performClick()
        waitFor {
            main.findViewById<android.view.View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            shown().contains("Then let us read it together.")
        }
        assertTrue(shown().toString(), shown().contains("Then let us read it together."))

        // The server stored the choice: the re-opened chapter replays past it, with no choice asked.
        val again = Launcher.openMainScreen("scheme://chat/101")
        waitFor {
            again.findViewById<android.view.View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            Screen.texts(again).contains("Then let us read it together.")
        }
        assertTrue(Screen.texts(again).toString(), Screen.texts(again).contains("Then let us read it together."))
    }
}
