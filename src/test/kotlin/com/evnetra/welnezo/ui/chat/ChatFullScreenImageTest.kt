package com.evnetra.welnezo.ui.chat

import android.view.View
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A script image with full-screen options opens full screen over the chat and holds play until it is tapped away. */
@RunWith(RobolectricTestRunner::class)
class ChatFullScreenImageTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aFullScreenImageHoldsPlayUntilTapped() {
        // "Open the letter" leads to the block with the letter's image, shown full screen.
        val (main, chat) = openChatAndChoose(0)
        chat as ChatFragment
        val tap = { main.findViewById<View>(R.id.img_chat_background_overlay).performClick() }
        assertTrue(waitFor { tap(); chat.viewModel.fullScreenModal.value != null })
        assertTrue(chat.fullScreenModalBaseView.isShown)
        // While it is open, taps on the chat play nothing more.
        repeat(3) { tap(); Launcher.idle() }
        assertTrue(chat.viewModel.pendingScripts.isNotEmpty())
        // A tap on the image closes it and play goes on.
        chat.fullScreenModalBaseView.performClick()
        // (the image row fills the screen: the next row is looked up in the chat's list)
        val continued = { chat.viewModel.currentChatList().any { it.toString().contains("To be continued.") } }
        assertTrue(waitFor { tap(); continued() })
        assertFalse(chat.fullScreenModalBaseView.isShown)
    }
}
