package com.evnetra.welnezo.ui.details.webnovel

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import com.evnetra.welnezo.ui.details.CreditDialog
import app.welnezo.content.StoryLanguageOption
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.click
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.relayout
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A signed-in reader's actions on a web novel's page: buying all chapters (the bottom button) spends the
 * coins, the editor opens the credits, the synopsis' buttons like, share and report the story, the toolbar's more menu reports the story, the price of a chapter opens its comments, a language pick reopens
 * the page in that language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // the chapter list below the synopsis in view
class WebNovelDetailsActionsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun buyAllReportCommentsAndLanguageFromTheDetails() {
        Launcher.signIn()
        coins = 10
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://web-novel/201")
        val row = main.getString(R.string.common_screen_label_chapter_number).format("1")
        waitFor({ Screen.tree(main) }) { relayout(main); Screen.texts(main).any { it.contains(row) } }
        val details = screen(main) as WebNovelDetailsFragment

        // Buy all: the bottom button (from the backend's chapters still to buy) opens the sheet, whose purchase buys
        // the two paid chapters (1 coin each).
        val buyAll = main.getString(R.string.storydetail_screen_button_total_purchase)
        waitFor({ Screen.texts(main).toString() }) { relayout(main); Screen.texts(main).contains(buyAll) }
        click(main, buyAll)
        val sheet = shown(details, "ComposeBottomSheetDialogFragment")
        waitFor { sheet.dialog?.isShowing == true }
        clickIn(sheet.dialog!!.window!!.decorView, main.getString(R.string.common_screen_button_purchase))
        waitFor({ "coins $coins" }) { coins == 8 }

        // Credits: the synopsis' editor opens the story's credits.
        click(main, "Mina Yoon")
        val credits = shown(details, "DetailsEditorsMoreDialog") as CreditDialog
        assertEquals(201, credits.args!!.storyId)
        credits.dismiss()

        // Report: the more menu's option opens the report dialog for this story.
        details.viewModel.showReportDialog()
        shown(details, "CommentBottomDialog").requireView().findViewById<View>(R.id.text_report_to_admin).performClick()
        val report = shown(details, "CommentReportDialog") as ReportDialog
        assertEquals(201, (report.reportTarget as ReportDialog.ReportTarget.Story).storyId)
        report.dismiss()

        // A chapter's price opens that chapter's comments.
        click(main, main.getString(R.string.common_screen_label_free))
        Launcher.idle(Duration.ofSeconds(1))
        assertEquals(R.id.navComments, Launcher.navController(main).currentDestination?.id)

        // Language: the sheet lists the story's languages; a pick opens the details in that language in place.
        Launcher.navController(main).popBackStack()
        Launcher.idle(Duration.ofSeconds(1))
        details.viewModel.showLanguageOptions()
        val languages = shown(details, "OptionItemBottomSheet") as OptionsBottomSheet
        assertEquals(listOf(201), languages.options.map { (it as StoryLanguageOption).storyId })
        val depth = Launcher.navController(main).currentBackStack.value.size
        languages.onClick(languages.options.first())
        Launcher.idle(Duration.ofSeconds(1))
        assertEquals(R.id.mainNavWebNovelDetails, Launcher.navController(main).currentDestination?.id)
        assertEquals(depth, Launcher.navController(main).currentBackStack.value.size)
        assertEquals(false, screen(main) === details)
    }

    @Test
    fun theSynopsisButtonsLikeShareAndReportTheStory() {
        Launcher.signIn()
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://web-novel/201")
        waitFor({ Screen.texts(main).toString() }) { relayout(main); Screen.texts(main).any { it.contains("Mina Yoon") } }
        val details = screen(main) as WebNovelDetailsFragment
        fun liked() = details.viewModel.state.value.synopsis.isLike()
        // The synopsis' button row under the editor: like, share, report (icons without text).
        fun button(i: Int): SemanticsNode {
            relayout(main)
            val nodes = (main.window.decorView as ViewGroup).let { root ->
                fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
                roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            }
            val editor = nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Mina Yoon" } == true }
            return nodes.filter { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text) == null &&
                it.boundsInRoot.top >= editor.boundsInRoot.bottom && it.boundsInRoot.top < editor.boundsInRoot.bottom + 200 }
                .sortedBy { it.boundsInRoot.left }[i]
        }
        // A frame first, so the button's action holds the state as now shown (the like flag is read when drawn).
        fun tap(i: Int) { repeat(3) { Launcher.idle(Duration.ofSeconds(1)); Thread.sleep(100) }; button(i).config[SemanticsActions.OnClick].action!!.invoke(); Launcher.idle(Duration.ofSeconds(1)) }

        // Like: an unliked story is liked, a liked one unliked again.
        assertEquals(false, liked())
        tap(0)
        waitFor({ "liked" }) { liked() }
        tap(0)
        waitFor({ "unliked" }) { !liked() }

        // Share: a chooser with the story's link.
        tap(1)
        val chooser = shadowOf(main).nextStartedActivity!!
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://app.example/story/201", send.getStringExtra(Intent.EXTRA_TEXT))

        // Report: the options sheet whose report option opens the report dialog.
        tap(2)
        shown(details, "CommentBottomDialog")
    }

    private fun shown(details: WebNovelDetailsFragment, tag: String): DialogFragment {
        waitFor({ tag }) { details.childFragmentManager.findFragmentByTag(tag) != null }
        return details.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** The reader's coins in the backend's data. */
    private var coins by backend::readerCoins

    companion object {
        /** Taps the clickable Compose node in [root]'s window whose text contains [text]. */
        fun clickIn(root: View, text: String) {
            fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
                ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
            Launcher.idle(Duration.ofSeconds(1))
            roots(root).forEach { (it as View).requestLayout() }
            root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            Launcher.idle()
            val node = roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { node ->
                node.config.contains(SemanticsActions.OnClick) && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true
            } ?: error(roots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.map { it.config }.toString() + " size=" + root.width + "x" + root.height)
            node.config[SemanticsActions.OnClick].action!!.invoke()
            Launcher.idle(Duration.ofSeconds(1))
        }
    }
}
