/*
 * The tests use two helpers. StoryDetailsTest opens story details for the story-level comments.
 * CommentsScreen opens a chapter's comments, finds rows and reads the replies screen. Results are
 * checked by navigation destination, by texts that are actually shown, and by the visibility of
 * the options sheet's entries.
 */
package com.evnetra.welnezo.ui.comment

import android.view.View
import android.widget.TextView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.details.StoryDetailsTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A story's comments, opened from its details screen, list the backend's comments. */
@RunWith(RobolectricTestRunner::class)
class CommentsScreenTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    private val comments = CommentsScreen(backend)

    @Test
    fun storyCommentsListTheBackendsComments() {
        val (main, details) = screen.open()
        // Without arguments this opens the whole story's comments, unlike the chapter comments
        // that CommentsScreen opens with a story and chapter.
        details.viewModel.openComments() // the details' comment button: the story's comments
        screen.waitFor { Screen.texts(main).contains("The letter scene got me.") }
        assertEquals(R.id.navComments, Launcher.navController(main).currentDestination?.id)
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("The letter scene got me."))
    }

    @Test
    fun aLiveCommentsRowAndTheRepliesHeadShowNeitherDeleteNorHideReport() = with(comments) {
        // isShown drops text views that exist but are hidden or inside a hidden parent, so a
        // laid-out but invisible Delete label does not count.
        fun shownTexts(view: View) = views(view).filter { it is TextView && it.isShown }.map { "${(it as TextView).text}" }.toList()
        openChapterComments()
        val rowTexts = shownTexts(row("The letter scene got me.")!!)
        assertTrue(rowTexts.toString(), rowTexts.contains("The letter scene got me."))
        assertFalse(rowTexts.toString(), rowTexts.contains("Delete") || rowTexts.contains("Hide report"))

        row("The letter scene got me.")!!.binding.textCommentOfComment.performClick() // its replies, headed by the comment
        // The replies fragment appears before its head comment is bound, so the test waits for the
        // head's item before reading its texts.
        waitFor { replies()?.binding?.viewParentComment?.item != null }
        val head = shownTexts(replies()!!.binding!!.viewParentComment)
        assertTrue(head.toString(), head.contains("The letter scene got me."))
        assertFalse(head.toString(), head.contains("Delete") || head.contains("Hide report"))
    }

    @Test
    fun aCommentLinksTargetByAnotherReaderOffersNeitherEditNorDelete() = with(comments) {
        // The reader signs in on a first main screen. The deep link then opens a new one, which
        // becomes main, so that replies() reads from the screen the link opened.
        Launcher.openMainScreen()
        Launcher.signIn("reader@example.com")
        main = Launcher.openMainScreen("scheme://comment/101/2") // the story's comments, on Sso User's comment
        // The link lands on the replies of comment 2, with that comment as the head, so the test
        // waits for the parent comment's ccId.
        waitFor { replies()?.getViewModel()?.parentComment?.value?.ccId == 2 }
        replies()!!.binding!!.viewParentComment.imgCommentMore.performClick()
        waitFor { replies()!!.childFragmentManager.findFragmentByTag("CommentBottomDialog")?.view != null }
        val sheet = replies()!!.childFragmentManager.findFragmentByTag("CommentBottomDialog")!!.requireView()
        // Both entries must be GONE, not merely INVISIBLE, for another reader's comment.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.text_modify, R.id.text_delete).map { sheet.findViewById<View>(it).visibility })
    }
}
