/*
 * Plays two sheet flows on story 101 through the real details screen and checks their effect on
 * the backend and on the chapter list. The purchase path taps chapter 3, confirms in its sheet and
 * waits for the chat destination, then reads the balance through the API. The restart path opens
 * the details again and taps the finished chapter 2. It confirms the restart sheet, then reloads
 * the details to read the chapter's new state.
 */
package com.evnetra.welnezo.ui.details

import android.widget.TextView
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.WelneZoApp
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.ui.common.bottomsheet.RestartEpisodeBottomSheet
import com.evnetra.welnezo.ui.main.home.HomeTestSupport.views
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * A reader who finished chapters 1 and 2 of story 101 (the data's player, 10 coins) buys the locked chapter 3 with
 * coins through its purchase sheet, and restarts chapter 2 through its restart sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ChapterPurchaseAndRestartTest {

    init {
        // Runs in the constructor, before the rule and any activity are created, so Robolectric
        // sees the property when the screens start.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    @Test
    fun aLockedChapterIsBoughtThroughItsSheetAndAFinishedOneRestarted() {
        val (main, details) = screen.open(email = "player@example.com")
        val chat = { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        screen.tapEpisode(details, 3)
        screen.tapInSheet(details, "Purchase")
        screen.waitFor(chat)
        val coins = runBlocking {
            (ApplicationProvider.getApplicationContext<WelneZoApp>().generatedComponent() as ApplicationComponentImpl).apiServiceProvider.get().fetchCurrentUser(true).first().currentCoin
        }
        assertEquals("chapter 3 costs 3 of the 10 coins", 7, coins)

        val (again, details2) = screen.open()
        assertEquals(Episode.State.DONE, details2.viewModel.getEpisodeFromListState(2)!!.state)
        screen.tapEpisode(details2, 2)
        val restart = screen.shown<RestartEpisodeBottomSheet>(details2, "RestartEpisodeBottomSheet")
        // The restart sheet's confirming row carries the text "Purchase" and is found by that text
        // among all its views.
        views(restart.requireView()).filterIsInstance<TextView>().first { it.text == "Purchase" }.performClick()
        screen.waitFor { Launcher.navController(again).currentDestination?.id == R.id.mainNavChat }
        // The list loaded before the chat still shows chapter 2 as DONE, so the details are
        // reloaded before the test waits for READING.
        details2.viewModel.reloadDetails()
        screen.waitFor { details2.viewModel.getEpisodeFromListState(2)?.state == Episode.State.READING }
        assertEquals("the restart clears chapter 2's ending", Episode.State.READING, details2.viewModel.getEpisodeFromListState(2)!!.state)
    }
}
