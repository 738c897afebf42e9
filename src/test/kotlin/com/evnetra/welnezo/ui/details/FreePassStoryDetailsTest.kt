package com.evnetra.welnezo.ui.details

import android.view.View
import android.widget.TextView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.chat.waitFor
import com.evnetra.welnezo.ui.freepass.FreePassStoryPurchaseDialog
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

/**
 * Story 103 sells a free pass after its preview chapter (chapter 1): the signed-in reader (certified adult, in Korea)
 * plays the preview from the details' bottom button, and buys the pass from a chapter past it.
 */
@RunWith(RobolectricTestRunner::class)
class FreePassStoryDetailsTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true") // the chat screen measures its display
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    /** The reader's coins in the backend's data. */
    private var coins by backend::readerCoins

    @Test
    fun theBottomButtonPlaysThePreviewChapter() {
        val (main, details) = screen.open(103, email = "reader@example.com")
        val button = details.requireView().findViewById<View>(R.id.premium_story_purchase_button_view)
        assertTrue(Screen.texts(main).toString(), views(button).any { (it as? TextView)?.text?.toString() == "Show first chapter" })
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
    }

    /** With 50 coins, taps chapter 2 (past the preview) and buys the free pass from its dialog; waits for the charge. */
    private fun buyThePassFromChapter2(): MainActivity {
        val (main, details) = screen.open(103, email = "reader@example.com") { coins = 50 }
        screen.tapEpisode(details, 2)
        val dialog = screen.shown<FreePassStoryPurchaseDialog>(details, "FreePassStoryPurchaseDialog")
        screen.waitFor { dialog.view != null }
        views(dialog.requireView().findViewById(R.id.btn_purchase)).first { it.hasOnClickListeners() }.performClick()
        screen.waitFor { coins == 40 }
        return main
    }

    @Test
    fun aChapterPastThePreviewSellsTheFreePassForCoins() {
        buyThePassFromChapter2()
        assertEquals(40, coins)
    }

    @Test
    fun withThePassBoughtTheStoryLinkShowsItsBenefitBanners() {
        val main = buyThePassFromChapter2()
        val again = Launcher.openMainScreen("scheme://stories/103")
        screen.waitFor { again.findViewById<View>(R.id.view_premium_story_benefit_banner)?.isShown == true }
        Screen.awaitLoaded(again)
        val texts = Screen.texts(again)
        val titles = listOf(R.string.store_screen_label_story_bennefit_one, R.string.store_screen_label_story_bennefit_two, R.string.store_screen_label_story_bennefit_three)
        assertTrue(texts.toString(), titles.any { main.getString(it) in texts }) // the pager turns every 3 s
    }
}
