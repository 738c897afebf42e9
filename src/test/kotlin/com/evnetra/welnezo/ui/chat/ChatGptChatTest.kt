package com.evnetra.welnezo.ui.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A ChatGPT statement asks the chat stream with its prompt (the player's name filled in); the streamed answer plays in the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatGptChatTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theStreamedAnswerPlaysBeforeTheRestOfTheBlock() {
        val (main, chat, onboarding) = openOnboarding()
        confirmName(onboarding()!!)
        val tap = { main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick() }
        val choices = { main.findViewById<RecyclerView>(R.id.recycler_select) }
        waitFor { tap(); choices()?.findViewHolderForAdapterPosition(0) != null }
        val model = (chat() as ChatFragment).viewModel
        choices().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_select).performClick() // "Order tea"
        // The chosen block opens with the ChatGPT statement: the whole streamed answer plays, then the block goes on.
        // The played chats are read off the chat's model: under load the list on screen lags behind the taps.
        val played = { model.currentChatList().map { it.toString() } }
        fun index(text: String) = played().indexOfFirst { it.contains(text) }
        // Past a choice the player goes on with a tap on the chat (the tap guide is gone).
        waitFor { main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick(); index("Then let us read it together.") >= 0 }
        assertTrue(played().toString(), index("How is the tea, Nari?") in 0 until index("Then let us read it together."))
    }
}
