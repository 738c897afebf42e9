/*
 * The test drives CommentsScreen and checks each step in two places: on screen, through the
 * comment list's rows and snapshot items, and at the server, through stored, which reads the
 * backend's own comment objects. The screen helper is built from the same rule field, declared
 * above it, so both read one server.
 */
package com.evnetra.welnezo.ui.comment

import android.view.View
import androidx.fragment.app.DialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A signed-in reader writes a comment on a chapter, edits it and deletes it, from the comments screen. */
@RunWith(RobolectricTestRunner::class)
class CommentActionsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = CommentsScreen(backend)

    @Test
    fun theReaderWritesEditsAndDeletesAComment() = with(screen) {
        openChapterComments()
        send("A test comment")
        waitFor { shows("A test comment") }
        // stored matches the exact JSON content text, so a size of one means the send created
        // exactly one comment.
        assertEquals(1, stored("A test comment").size)
        assertTrue(options("A test comment").mine)

        // After onModify, the next send must replace the comment: the old text is gone at the
        // server, and the new text is stored once rather than added as a second comment.
        options("A test comment").onModify()
        send("An edited comment")
        waitFor { shows("An edited comment") }
        assertEquals(listOf<String>(), stored("A test comment"))
        assertEquals(1, stored("An edited comment").size)

        options("An edited comment").onDelete()
        shown<DialogFragment>("CommonAlertDialog").requireView().findViewById<View>(R.id.btn_positive).performClick()
        // Deletion keeps the stored comment under its text and adds a deletedAt field, so it is
        // still found by content.
        waitFor { stored("An edited comment").single().toString().contains("deletedAt") }
        assertTrue(stored("An edited comment").single().toString().contains("deletedAt"))
        waitFor { item("An edited comment")?.deletedAt != null }
        assertNotNull(item("An edited comment")!!.deletedAt) // the list reloads and shows the comment as deleted
    }
}
