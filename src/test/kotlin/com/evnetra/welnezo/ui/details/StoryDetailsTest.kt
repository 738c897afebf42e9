package com.evnetra.welnezo.ui.details

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.welnezo.ending.EpisodeListState
import app.welnezo.ending.SynopsisState
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.app.core.views.common.TopStretchScrollView
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.main.home.HomeTestSupport.views
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The story details screen, opened by its link: what it shows and what its buttons, rows and sheets do. */
@RunWith(RobolectricTestRunner::class)
open class StoryDetailsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    internal fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper a task at a time until [done] (at most 10 s): up to the chat destination and no further, as the chat screen is the player's part. */
    internal fun stepUntil(done: () -> Boolean) {
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            if (looper.isIdle && looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(20) else looper.runOneTask()
        }
    }

    /** Opens story [id] from its link, signed in as [email] when given, once its episodes are shown. */
    internal fun open(id: Int = 101, email: String? = null, setUp: () -> Unit = {}): Pair<MainActivity, DetailsFragment> {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        setUp()
        if (email != null) Launcher.signIn(email)
        val main = Launcher.openMainScreen("scheme://stories/$id")
        val details = main.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as DetailsFragment
        waitFor { details.viewModel.chapterListState.value != null && details.viewModel.synopsisState.value != null }
        Launcher.idle(Duration.ofMillis(500))
        return main to details
    }

    private fun synopsis(details: DetailsFragment) = (details.viewModel.synopsisState.value as SynopsisState.Data).synopsis

    internal fun <T : DialogFragment> shown(details: DetailsFragment, tag: String): T {
        waitFor { details.childFragmentManager.findFragmentByTag(tag) != null }
        @Suppress("UNCHECKED_CAST")
        return details.childFragmentManager.findFragmentByTag(tag) as T
    }

    /** Waits for [details]' Compose bottom sheet to show and taps its button showing [text]; returns the sheet. */
    internal fun tapInSheet(details: DetailsFragment, text: String): DialogFragment {
        val sheet = shown<DialogFragment>(details, "ComposeBottomSheetDialogFragment")
        waitFor { sheet.dialog?.isShowing == true }
        Launcher.idle(Duration.ofSeconds(1))
        tap(sheet, text)
        return sheet
    }

    /** Taps the Compose button showing [text] in [dialog]'s window (laid out on request under Robolectric). */
    internal fun tap(dialog: DialogFragment, text: String) {
        // Robolectric lays the dialog's window out only on request: its Compose content is made in that pass.
        val root = dialog.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        Launcher.idle()
        views(root).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.first {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true
        }.config[SemanticsActions.OnClick].action!!.invoke()
        Launcher.idle(Duration.ofMillis(100))
    }

    /** Taps the episode row of chapter [index]. */
    internal fun tapEpisode(details: DetailsFragment, index: Int) {
        val recycler = details.requireView().findViewById<RecyclerView>(R.id.recycler_details)
        val position = (details.viewModel.chapterListState.value as EpisodeListState.Data).data.indexOfFirst { it.index == index }
        recycler.scrollToPosition(position)
        Launcher.idle(Duration.ofMillis(100))
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Launcher.idle(Duration.ofMillis(100))
    }

    @Test
    fun theStoryLinkShowsItsSynopsisAndEpisodes() {
        val (main, details) = open()
        // The synopsis is Compose content: its texts are read from the state it is drawn from.
        assertEquals("A keeper's letters, a storm, and two ways home.", synopsis(details).getSynopsis())
        assertEquals("Hana Seo", synopsis(details).getEditor())
        val texts = Screen.texts(main)
        assertTrue(texts.toString(), texts.any { it.endsWith("The first letter") } && texts.any { it.endsWith("Storm warning") })
        assertEquals("3", main.findViewById<android.widget.TextView>(R.id.text_details_episode_count).text.toString())
    }

    @Test
    fun aTouchOnTheDetailsKeepsTheCoverItsHeight() {
        val (main, _) = open()
        val scroll = main.findViewById<TopStretchScrollView>(R.id.scroll_details)
        val cover = scroll.targetView!!
        val height = cover.layoutParams.height
        assertTrue(height > 0)
        // A finger put down on the scroll view, not yet pulling.
        val down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 100f, 100f, 0)
        scroll.onTouchEvent(down)
        down.recycle()
        Launcher.idle(Duration.ofMillis(100))
        assertEquals(height, cover.layoutParams.height)
    }

    @Test
    fun chaptersLeftToBuyAreOfferedAllAtOnce() {
        val (main, _) = open()
        val purchaseAll = main.findViewById<android.widget.TextView>(R.id.text_purchase_all_desc)
        assertTrue(purchaseAll.isShown)
        assertEquals(main.getString(R.string.storydetail_screen_button_total_purchase), purchaseAll.text.toString())
    }

    @Test
    fun aStoryWithoutChaptersOpensWithItsSynopsis() {
        // Glass Orchard (story 104), as the search and the ranking open it: the server sends every field the
        // story's details read as required.
        val (_, details) = open(104)
        assertEquals("Every fruit holds a stranger's memory.", synopsis(details).getSynopsis())
    }

    @Test
    fun likeLikesTheStoryOnTheServerAndAgainUnlikesIt() {
        val (_, details) = open()
        fun liked() = (details.viewModel.synopsisState.value as SynopsisState.Data).synopsis.isLike()
        SynopsisLikeAction(details)()
        waitFor { liked() }
        assertTrue(liked())
        val before = details.viewModel.synopsisState.value
        details.viewModel.reloadDetails()
        waitFor { details.viewModel.synopsisState.value !== before }
        assertTrue("the server keeps the like", liked())
        SynopsisLikeAction(details)()
        waitFor { !liked() }
        assertEquals(false, liked())
    }

    @Test
    fun theOrderTabsMarkTheOrderTapped() {
        val (main, details) = open()
        val first = main.findViewById<android.widget.TextView>(R.id.text_details_order_first)
        val recent = main.findViewById<android.widget.TextView>(R.id.text_details_order_recent)
        recent.performClick()
        Launcher.idle(Duration.ofMillis(100))
        assertEquals(true, (details.viewModel.chapterListState.value as EpisodeListState.Data).isRecentFirst)
        assertEquals(main.getColor(R.color.g_r_a_y700), recent.currentTextColor)
        assertEquals(main.getColor(R.color.g_r_a_y600), first.currentTextColor)
        first.performClick()
        Launcher.idle(Duration.ofMillis(100))
        assertEquals(main.getColor(R.color.g_r_a_y700), first.currentTextColor)
        assertEquals(main.getColor(R.color.g_r_a_y600), recent.currentTextColor)
    }

    @Test
    fun shareOpensAChooserWithTheStoryLink() {
        val (main, details) = open()
        SynopsisShareAction(details)()
        Launcher.idle(Duration.ofMillis(100))
        val chooser = shadowOf(main).nextStartedActivity!!
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://app.example/story/101", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theEditorOpensTheCredits() {
        val (_, details) = open()
        SynopsisCreditClickAction(details)(synopsis(details).getMakers()!!)
        val dialog = shown<CreditDialog>(details, "DetailsEditorsMoreDialog")
        assertEquals(101, dialog.args!!.storyId)
    }

    @Test
    fun aWaitForFreeChapterAfterTheOneJustPlayedOffersItsReminderWhichSchedulesThePushAndPlayingItCancelsIt() {
        val (main, details) = open(email = "reader@example.com")
        // The chat screen leaves this flag when the chapter after the one played is free after waiting (story 101's
        // chapter 3, in an hour).
        Launcher.navController(main).currentBackStackEntry!!.savedStateHandle["isNeedFreeAfterWaiting"] = true
        // The reader turns story pushes on: the user reloads, and with it the story.
        main.getViewModel().enablePushCategory(User.Push.Category.STORY)
        val popup = shown<DialogFragment>(details, "CommonPopupDialog")
        fun label(id: Int) = popup.requireView().findViewById<android.widget.TextView>(id).text.toString()
        assertEquals(listOf(main.getString(R.string.confirm), main.getString(R.string.close)), listOf(label(R.id.confirm_view), label(R.id.close_view)))
        popup.requireView().findViewById<View>(R.id.confirm_view).performClick()
        Launcher.idle(Duration.ofMillis(100))
        val work = { WorkManager.getInstance(main).getWorkInfosForUniqueWork("101").get().map { it.state } }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work())
        // Buying the chapter and playing it cancels the reminder.
        val chapter3 = details.viewModel.getEpisodeFromListState(3)!!
        details.viewModel.purchase(chapter3, false, chapter3.price)
        stepUntil { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        repeat(100) { if (work() != listOf(WorkInfo.State.CANCELLED)) Thread.sleep(50) }
        assertEquals(listOf(WorkInfo.State.CANCELLED), work())
    }

    @Test
    fun theMoreMenuOpensTheStoryReport() {
        val (_, details) = open(email = "reader@example.com")
        val toolbar = details.requireView().findViewById<ActionToolbar>(R.id.toolbar_details)
        toolbar.findViewById<View>(toolbar.rightButtons.first { it.first == ActionToolbar.RightButtonType.MORE }.second).performClick()
        shown<DialogFragment>(details, "CommentBottomDialog").requireView().findViewById<View>(R.id.text_report_to_admin).performClick()
        val report = shown<ReportDialog>(details, "CommentReportDialog")
        assertEquals(101, (report.reportTarget as ReportDialog.ReportTarget.Story).storyId)
    }

    @Test
    fun anAdultChapterAsksAGuestToLogIn() {
        val (_, details) = open(103)
        tapEpisode(details, 1)
        shown<DialogFragment>(details, "AdultLoginBottomSheetScreen")
    }
}
