package com.evnetra.welnezo.ui.chat

import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import app.welnezo.ending.EndingUiState
import app.welnezo.ending.StatsDialogState
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.Stat
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.chat.ending.ChatEndingStatsFragment
import com.evnetra.welnezo.ui.chat.ending.FinishChapterFragment
import com.evnetra.welnezo.ui.chat.ending.NextEpisodeStatsAction
import com.evnetra.welnezo.ui.chat.ending.PlayNextChapterAction
import com.evnetra.welnezo.ui.main.home.HomeTestSupport
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.entities.FinishChapterNextActionEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

    private val app get() = ApplicationProvider.getApplicationContext<WelneZoApp>()

    private fun coins() = runBlocking {
        (app.generatedComponent() as ApplicationComponentImpl).apiServiceProvider.get().fetchCurrentUser(true).first().currentCoin
    }

    @Test
    fun anEndingOfChapterTwoOpensTheChapterEnd() {
        val main = buyAndPlayChapterTwoToItsEnd() // the reader (5 coins) buys chapter 2 (2 coins)
        val destination = { Launcher.navController(main).currentDestination?.id }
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
        // The header's share row holds Facebook, Twitter and link: the screen saves nothing, so no save button shares a link.
        val compose = HomeTestSupport.views(stats.requireView()).filterIsInstance<RootForTest>().first()
        fun SemanticsNode.clickables(): List<SemanticsNode> =
            (if (config.contains(SemanticsActions.OnClick)) listOf(this) else emptyList()) + children.flatMap { it.clickables() }
        val shareRow = { compose.semanticsOwner.rootSemanticsNode.clickables().filter { it.size.width > 0 }.groupBy { it.positionInRoot.y }.values.maxOf { it.size } }
        // Compose lays out a list that changed when the window is drawn, and Robolectric draws none: a layout pass stands in.
        waitFor { (compose as View).requestLayout(); shareRow() >= 3 }
        assertEquals(3, shareRow())
    }

    @Test
    fun theLetterEndsChapterOneAndChapterTwoComesNext() {
        // "Open the letter": the letter full screen, tapped away, then "To be continued." and chapter 1's ending.
        val (main, chat) = openChatAndChoose(0)
        chat as ChatFragment
        val tap = { main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick() }
        waitFor { tap(); chat.viewModel.fullScreenModal.value != null }
        chat.fullScreenModalBaseView.performClick()
        val destination = { Launcher.navController(main).currentDestination?.id }
        waitFor { tap(); destination() == R.id.navChatEnding }
        assertEquals(R.id.navChatEnding, destination())
        // The chapter is done, so chapter 2 is the next to play.
        val (_, details) = storyDetails()
        assertNotEquals(Episode.State.OUT_OF_ORDER, details.viewModel.getEpisodeFromListState(2)!!.state)
    }

    @Test
    fun showNextChapterOpensAnAlreadyBoughtNextChapterWithoutChargingAgain() {
        // The player (10 coins, chapter 2 bought) buys chapter 3 (3 coins), then plays chapter 2 again to its end.
        Launcher.openMainScreen()
        Launcher.signIn("player@example.com")
        val (main, details) = storyDetails()
        val chapter3 = details.viewModel.getEpisodeFromListState(3)!!
        details.viewModel.purchase(chapter3, false, chapter3.price)
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        assertEquals(7, coins())
        val (again, details2) = storyDetails()
        details2.viewModel.onClickRestartPurchaseFromBottomSheet(details2.viewModel.getEpisodeFromListState(2)!!, false)
        playChapterTwoToItsEnd(again)
        val current = { again.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment }
        waitFor { current() is FinishChapterFragment }
        val ending = current() as FinishChapterFragment
        waitFor { (ending.viewModel.uiState.value as? EndingUiState.Content)?.nextAction != null }
        val next = (ending.viewModel.uiState.value as EndingUiState.Content).nextAction
        assertTrue(next.toString(), next is FinishChapterNextActionEntity.PlayNextChapter)
        // One tap opens chapter 3.
        PlayNextChapterAction(ending)(next as FinishChapterNextActionEntity.PlayNextChapter)
        val chat = { Launcher.navController(again).currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToChat>("event") }
        waitFor { Launcher.navController(again).currentDestination?.id == R.id.mainNavChat }
        assertEquals(R.id.mainNavChat, Launcher.navController(again).currentDestination?.id)
        assertEquals(1003, chat()?.episodeId)
        assertEquals("chapter 3 was bought once", 7, coins())
    }
}
