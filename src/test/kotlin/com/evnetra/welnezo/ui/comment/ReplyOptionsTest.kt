/*
 * Exercises the options sheet that a reply's more button opens, in two roles: another reader's
 * reply and the reader's own. rows() maps each of the four option rows to its visibility, so one
 * map assertion covers each role. more() forces a measure and layout of the replies list before
 * searching its child views, because only laid-out rows have views to click. Each dialog is found
 * by tag in the replies fragment's child fragment manager through shownIn, which waits until that
 * dialog has a view.
 */
package com.evnetra.welnezo.ui.comment

import android.view.View
import androidx.fragment.app.DialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.comment.common.CommonCommentView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * In a comment's replies, a reply's more button opens the options sheet: another reader's reply offers blocking its
 * author (which hides the reply) and reporting it; the reader's own reply offers edit and delete, and its delete row deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // the replies list takes the room under the head comment, which fills a small window
class ReplyOptionsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = CommentsScreen(backend)

    @Test
    fun theSheetBlocksAnotherReadersReplyAndDeletesTheReadersOwn() = with(screen) {
        openReplies()
        // Looks the reply up in the paging snapshot. It returns null until the reply is loaded,
        // and it exposes isHidden once the author is blocked.
        fun reply(content: String) = replies()?.getCommentAdapter()?.snapshot()?.items?.firstOrNull { it.content == content }
        fun rows(): Map<Int, Boolean> {
            val sheet = shownIn<DialogFragment>("CommentBottomDialog").requireView()
            return listOf(R.id.text_modify, R.id.text_delete, R.id.text_block_user, R.id.text_report_to_admin).associateWith { sheet.findViewById<View>(it).visibility == View.VISIBLE }
        }
        fun more(content: String) {
            val list = replies()!!.getRecyclerView()
            // Re-measures at the list's current size with EXACTLY specs and lays it out at its
            // current bounds, so the RecyclerView binds its rows without changing size.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            Launcher.idle(Duration.ofMillis(100))
            views(list).filterIsInstance<CommonCommentView<*>>().first { it.item?.content == content }.imgCommentMore.performClick()
        }
        // Waits for both the backend's reply and the write check before any more button is tapped.
        waitFor { reply("Agreed!") != null && replies()!!.getViewModel().isCommentWritable.value == true }

        more("Agreed!")
        assertEquals(mapOf(R.id.text_modify to false, R.id.text_delete to false, R.id.text_block_user to true, R.id.text_report_to_admin to true), rows())
        shownIn<DialogFragment>("CommentBottomDialog").requireView().findViewById<View>(R.id.text_block_user).performClick()
        // btn_second in the block popup is the button that carries out the block. The result is
        // read on the reply's isHidden rather than on a view.
        shownIn<DialogFragment>("BlockPopupDialog").requireView().findViewById<View>(R.id.btn_second).performClick()
        waitFor { reply("Agreed!")?.isHidden == true }
        assertEquals(true, reply("Agreed!")?.isHidden)

        sendReply("My own reply")
        waitFor { reply("My own reply") != null }
        more("My own reply")
        assertEquals(mapOf(R.id.text_modify to true, R.id.text_delete to true, R.id.text_block_user to false, R.id.text_report_to_admin to false), rows())
        shownIn<DialogFragment>("CommentBottomDialog").requireView().findViewById<View>(R.id.text_delete).performClick()
        shownIn<DialogFragment>("CommonAlertDialog").requireView().findViewById<View>(R.id.btn_positive).performClick()
        // Deletion is checked on the backend record. The stored reply gains a deletedAt field
        // instead of being removed, so single() still finds exactly one record.
        waitFor { stored("My own reply").single().contains("deletedAt") }
        assertTrue(stored("My own reply").single().contains("deletedAt"))
    }

    /** The dialog with [tag] shown over the replies. */
    private fun <T : DialogFragment> shownIn(tag: String): T {
        // Waits for the fragment's view, not just the fragment, because every caller calls
        // requireView on the result.
        screen.waitFor { screen.replies()!!.childFragmentManager.findFragmentByTag(tag)?.view != null }
        @Suppress("UNCHECKED_CAST")
        return screen.replies()!!.childFragmentManager.findFragmentByTag(tag) as T
    }
}
