package com.evnetra.welnezo.ui.details

import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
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
import java.time.Duration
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
        val sheet = screen.shown<DialogFragment>(details, "ComposeBottomSheetDialogFragment")
        screen.waitFor { sheet.dialog?.isShowing == true }
        Launcher.idle(Duration.ofSeconds(1))
        // Robolectric lays the sheet's window out only on request: its Compose content is made in that pass.
        val root = sheet.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        Launcher.idle()
        views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.first {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Purchase" } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor(chat)
        val coins = runBlocking {
            (ApplicationProvider.getApplicationContext<WelneZoApp>().generatedComponent() as ApplicationComponentImpl).apiServiceProvider.get().fetchCurrentUser(true).first().currentCoin
        }
        assertEquals("chapter 3 costs 3 of the 10 coins", 7, coins)

        val (again, details2) = screen.open()
        assertEquals(Episode.State.DONE, details2.viewModel.getEpisodeFromListState(2)!!.state)
        screen.tapEpisode(details2, 2)
        val restart = screen.shown<RestartEpisodeBottomSheet>(details2, "RestartEpisodeBottomSheet")
        views(restart.requireView()).filterIsInstance<TextView>().first { it.text == "Purchase" }.performClick()
        screen.waitFor { Launcher.navController(again).currentDestination?.id == R.id.mainNavChat }
        details2.viewModel.reloadDetails()
        screen.waitFor { details2.viewModel.getEpisodeFromListState(2)?.state == Episode.State.READING }
        assertEquals("the restart clears chapter 2's ending", Episode.State.READING, details2.viewModel.getEpisodeFromListState(2)!!.state)
    }
}
