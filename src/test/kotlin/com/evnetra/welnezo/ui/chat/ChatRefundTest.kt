package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.details.interactive.DetailBottomSheet
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.bottomsheet.RefundBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.RestartEpisodeBottomSheet
import com.evnetra.welnezo.ui.details.StoryDetailsTest
import com.evnetra.welnezo.ui.main.home.HomeTestSupport.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * A reader who bought all of story 101's chapters and reaches its final ending "Shore" early, in chapter 2, gets the
 * coins of chapter 3 back: the chat tells so in its refund sheet and the balance rises.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRefundTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    @Test
    fun anEarlyFinalEndingRefundsTheLaterChaptersBought() {
        val (_, bought) = screen.open(email = "player@example.com") // played chapters 1 and 2 of story 101
        // The buy-all sheet's purchase: chapter 3 (3 coins) is the one left to buy.
        bought.viewModel.purchaseAllChapters(DetailBottomSheet.PurchaseAllChaptersSheet(101, null, "The Lighthouse Letters", 1, 3, 3, 3, 3, false))
        val (main, details) = screen.open()
        val coins = { main.getViewModel().user.value?.currentCoin }
        screen.tapEpisode(details, 2) // restarts chapter 2
        val restart = screen.shown<RestartEpisodeBottomSheet>(details, "RestartEpisodeBottomSheet")
        views(restart.requireView()).filterIsInstance<TextView>().first { it.text == "Purchase" }.performClick()
        val nav = Launcher.navController(main)
        waitFor { nav.currentDestination?.id == R.id.mainNavChat }
        main.getViewModel().refreshUser()
        waitFor { coins() == 7 } // 10 - 3
        waitFor {
            main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick()
            main.findViewById<RecyclerView>(R.id.recycler_select)?.findViewHolderForAdapterPosition(1) != null
        }
        // "Leave" ends chapter 2 with the story's final ending "Shore": chapter 3 will not be read.
        main.findViewById<RecyclerView>(R.id.recycler_select).findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<View>(R.id.btn_select).performClick()
        waitFor {
            main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick()
            nav.currentDestination?.id == R.id.navChatEnding
        }
        val sheet = { main.supportFragmentManager.findFragmentByTag("refund") as? RefundBottomSheet }
        // The sheet stays over the chapter-ending screen the chat moved on to, and the balance is refreshed.
        waitFor { sheet()?.dialog?.isShowing == true && coins() == 10 }
        assertEquals(R.id.navChatEnding, nav.currentDestination?.id)
        assertEquals("Refund for early finish: The Lighthouse Letters / 3",
            sheet()!!.dialog!!.window!!.decorView.findViewById<TextView>(R.id.text_reward_sub_text).text.toString())
        assertEquals(10, coins())
    }
}
