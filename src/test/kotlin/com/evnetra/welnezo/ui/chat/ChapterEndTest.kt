package com.evnetra.welnezo.ui.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.request2.LoginParams
import app.welnezo.ending.EndingUiState
import app.welnezo.ending.StatsDialogState
import com.evnetra.welnezo.model.Stat
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.R
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.chat.ending.ChatEndingStatsFragment
import com.evnetra.welnezo.ui.chat.ending.FinishChapterFragment
import com.evnetra.welnezo.ui.chat.ending.NextEpisodeStatsAction
import com.evnetra.welnezo.ui.details.DetailsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A chapter that reaches an ending goes on to the chapter-ending screen. */
@RunWith(RobolectricTestRunner::class)
class ChapterEndTest {

    init {
        // A device's activity is a visual context (the chat screen measures its display); Robolectric's is, on request.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun anEndingOfChapterTwoOpensTheChapterEnd() {
        Launcher.openMainScreen()
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        runBlocking { // the reader (5 coins) buys chapter 2 (2 coins)
            UseCaseComponent.loginWithEmailUseCaseImpl(UseCaseComponent(app.generatedComponent() as ApplicationComponentImpl))
                .loginWithEmail(LoginParams.Param("reader@example.com", "password1")).first()
        }
        val main = Launcher.openMainScreen("scheme://stories/101")
        val details = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as DetailsFragment
        waitFor { details.viewModel.getEpisodeFromListState(2) != null }
        val chapter2 = details.viewModel.getEpisodeFromListState(2)!!
        details.viewModel.purchase(chapter2, false, chapter2.price)
        val destination = { Launcher.navController(main).currentDestination?.id }
        waitFor { destination() == R.id.mainNavChat }
        fun tapUntil(done: () -> Boolean) = waitFor {
            main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick()
            done()
        }
        // Chapter 2 plays up to its choice; "Stay" leads to the block that ends with the ending "Dawn".
        tapUntil { Screen.texts(main).contains("Stay") }
        main.findViewById<RecyclerView>(R.id.recycler_select).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.btn_select).performClick()
        tapUntil { destination() == R.id.navChatEnding }
        assertEquals(R.id.navChatEnding, destination())
        // The ending reached, the next chapter and other stories, from the backend.
        val shown = listOf("Dawn", "Next chapter", "The last lamp", "Recommend other story")
        waitFor { Screen.texts(main).containsAll(shown) }
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).containsAll(shown))
        // The chapter's banner and the recommended stories (lazy rows) lie in the scrolling body too.
        val ending = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as FinishChapterFragment
        val state = ending.viewModel.uiState.value as EndingUiState.Content
        assertTrue(state.adBanner != null && !state.recommendStories.isNullOrEmpty())
        // The stats' "more" opens the chapter's ending statistics.
        NextEpisodeStatsAction(ending)()
        val current = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment }
        waitFor { current() is ChatEndingStatsFragment }
        val stats = current() as ChatEndingStatsFragment
        waitFor { stats.viewModel.stats.value is StatsDialogState.Data }
        val endings = (stats.viewModel.stats.value as StatsDialogState.Data).stats.filterIsInstance<Stat.Ending>()
        assertEquals(listOf("Dawn" to true), endings.map { it.endingName to it.isCurrentEnding })
    }
}
