package com.evnetra.welnezo.ui.comment

import android.view.View
import androidx.fragment.app.DialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.dialog.report.ReportDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** On a chapter's comments a like toggles, and another reader's comment is reported and its author blocked. */
@RunWith(RobolectricTestRunner::class)
class CommentLikeReportBlockTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = CommentsScreen(backend)

    /** Another reader's comment's report dialog, with the server's two reasons loaded. */
    private fun CommentsScreen.openReportDialog(): ReportDialog {
        openChapterComments()
        options("Climbing the stairs was the right call.").onReportToAdmin()
        val dialog = shown<ReportDialog>("CommentReportDialog")
        waitFor { dialog.viewModel.reasons.value?.size == 2 }
        return dialog
    }

    /** The dialog's window is laid out on request under Robolectric. */
    private fun layOut(dialog: ReportDialog) {
        val root = dialog.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    @Test
    fun likesToggleAndAnotherReadersCommentIsReportedAndItsAuthorBlocked() = with(screen) {
        openChapterComments()
        val best = "The letter scene got me."
        fun liked(): Boolean? {
            comments().getCommentAdapter().refresh() // the server's state, not the row's own
            Launcher.idle(Duration.ofMillis(200))
            return item(best)?.likedByMe
        }
        row(best)!!.layoutHeart.performClick()
        waitFor { liked() == true }
        assertEquals(true, liked())
        row(best)!!.layoutHeart.performClick() // a second tap takes the like back
        waitFor { liked() == false }
        assertEquals(false, liked())

        val other = "Climbing the stairs was the right call."
        options(other).onReportToAdmin()
        assertEquals(2, (shown<ReportDialog>("CommentReportDialog").reportTarget as ReportDialog.ReportTarget.Comment).ccId)
        shown<ReportDialog>("CommentReportDialog").dismissNow()

        options(other).onBlockUser()
        shown<DialogFragment>("BlockPopupDialog").requireView().findViewById<View>(R.id.btn_second).performClick()
        waitFor { item(other)?.isHidden == true }
        assertEquals(true, item(other)?.isHidden)
    }

    @Test
    fun aLikeAndItsUndoShowOnTheRowAtOnce() = with(screen) {
        openChapterComments()
        val best = "The letter scene got me."
        fun heartAndCount() = row(best)!!.let { (it.imgHeartFill.visibility == View.VISIBLE) to it.textLikeNumber.text.toString() }
        assertEquals(false to "4", heartAndCount())
        row(best)!!.layoutHeart.performClick()
        waitFor { heartAndCount() == (true to "5") }
        assertEquals(true to "5", heartAndCount())
        row(best)!!.layoutHeart.performClick()
        waitFor { heartAndCount() == (false to "4") }
        assertEquals(false to "4", heartAndCount())
    }

    @Test
    fun aCommentIsReportedForAReasonTheServerLists() = with(screen) {
        val dialog = openReportDialog()
        layOut(dialog)
        val reasons = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_reason)
        assertEquals(listOf("Spam", "Abuse"), (0 until reasons.childCount).map {
            reasons.getChildAt(it).findViewById<android.widget.TextView>(R.id.text_reporting_reason).text.toString()
        })
        reasons.getChildAt(0).performClick()
        Launcher.idle(Duration.ofMillis(100))
        dialog.requireView().findViewById<View>(R.id.btn_report).performClick()
        waitFor { dialog.viewModel.reportId.value != null }
        assertEquals(true, dialog.viewModel.reportId.value != null)
        waitFor { item("Climbing the stairs was the right call.")?.isHidden == true } // Spam hides the row at once
        assertEquals(true, item("Climbing the stairs was the right call.")?.isHidden)
    }

    @Test
    fun textTypedForAbuseIsNotSentWithSpam() = with(screen) {
        val dialog = openReportDialog()
        val reasons = dialog.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_reason)
        fun reason(position: Int): View { // its row, laid out once the list shows the last pick
            waitFor { (reasons.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList == dialog.viewModel.reasons.value }
            layOut(dialog)
            Launcher.idle(Duration.ofMillis(1000))
            return reasons.findViewHolderForAdapterPosition(position)!!.itemView
        }
        reason(0).performClick() // Spam, Abuse with its text, Spam, Abuse again, Spam after all
        reason(1).performClick()
        reason(1).findViewById<android.widget.EditText>(R.id.edit_text_reason).setText("rude")
        reason(0).performClick()
        reason(1).performClick()
        reason(0).performClick()
        reason(0)
        assertEquals(mapOf(2 to "rude"), dialog.viewModel.inputReasons) // the report sends Spam with no text
    }

    @Test
    fun aReportDialogRecreatedWithoutItsTargetClosesItself() = with(screen) {
        openChapterComments()
        // The fragment manager recreates a dialog (after rotation or a process restore) from its empty constructor:
        // the target, whose callbacks are not saved, is then null.
        ReportDialog().show(comments().childFragmentManager, "CommentReportDialog")
        Launcher.idle(Duration.ofMillis(500))
        assertEquals(null, comments().childFragmentManager.findFragmentByTag("CommentReportDialog"))
    }
}
