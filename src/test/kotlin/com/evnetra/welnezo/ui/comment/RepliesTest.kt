/*
 * Checks a comment's replies against the test backend, using CommentsScreen to open the replies,
 * send a reply and read what the backend stored. Each step polls with waitFor, because the replies
 * arrive from the server after the screen opens.
 */
package com.evnetra.welnezo.ui.comment

import android.view.View
import com.evnetra.welnezo.testing.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A comment's reply count opens its replies, which show the backend's reply; a reader's reply is added to them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // the replies list takes the room under the head comment, which fills a small window
class RepliesTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = CommentsScreen(backend)

    @Test
    fun theReplyCountOpensTheRepliesAndAReplyIsAdded() = with(screen) {
        openReplies()
        // Reads the adapter's paging snapshot, not the views, so it sees every loaded reply.
        // orEmpty gives an empty list while the replies fragment or its adapter is still missing.
        fun texts() = replies()?.getCommentAdapter()?.snapshot()?.items?.map { it.content }.orEmpty()
        waitFor { texts().contains("Agreed!") }
        assertEquals(listOf("Agreed!"), texts())

        // The reply is sent only after the write check for the signed-in reader has answered true.
        waitFor { replies()!!.getViewModel().isCommentWritable.value == true }
        sendReply("A test reply")
        waitFor { texts().contains("A test reply") }
        assertEquals(setOf("Agreed!", "A test reply"), texts().toSet())
        // stored lists the backend's records with that text, so a size of 1 shows that the send
        // stored the reply once.
        assertEquals(1, stored("A test reply").size)
    }

    @Test
    fun aLikeShowsOnTheReplysRowAtOnce() = with(screen) {
        openReplies()
        fun heartAndCount() = replyRow("Agreed!")?.let { (it.imgHeartFill.visibility == View.VISIBLE) to it.textLikeNumber.text.toString() }
        // Starting state of the row: no filled heart and the label "Like". One click must turn it
        // into a filled heart with the count "1".
        waitFor { heartAndCount() == (false to "Like") }
        replyRow("Agreed!")!!.layoutHeart.performClick()
        waitFor { heartAndCount() == (true to "1") }
        assertEquals(true to "1", heartAndCount())
    }
}
