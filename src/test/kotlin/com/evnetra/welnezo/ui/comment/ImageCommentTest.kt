package com.evnetra.welnezo.ui.comment

import android.net.Uri
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.usecase.entities.CommentType
import com.evnetra.welnezo.ui.details.StoryDetailsTest
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * A comment written with an attached image (the chat's captured image, handed to the comments screen as the chat does):
 * the app asks for a presigned URL, uploads the image's bytes there, then posts the comment naming the uploaded file and
 * the choice it was written on.
 */
@RunWith(RobolectricTestRunner::class)
class ImageCommentTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = CommentsScreen(backend)

    @Test
    fun aCommentWithAnImageUploadsItAndPostsTheComment() {
        screen.main = StoryDetailsTest().open(email = "reader@example.com").first
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val image = File(screen.main.cacheDir, "capture.png").apply { writeBytes(bytes) }
        // What ChatViewModel.navigateToChoiceComments sends for a statistics capture's "write a comment".
        Navigator.navigateTo(Launcher.navController(screen.main), NavigationEvent.ToComments(R.id.navComments, 101, "", 1001, 1,
            choiceId = 1, writingImage = Uri.fromFile(image), type = CommentType.STATISTICS))
        val host = screen.main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        screen.waitFor { (host.primaryNavigationFragment as? CommentsFragment)?.getViewModel()?.isCommentWritable?.value == true }
        screen.send("Look at this")
        screen.waitFor { screen.stored("Look at this").isNotEmpty() }
        val comment = JSONObject(screen.stored("Look at this").single().toString())
        assertEquals("Image", comment.getString("type"))
        assertEquals(1, comment.getInt("choiceId")) // the choice the comments were opened for
        val key = comment.getJSONObject("imageFile").getString("link").substringAfter("/upload/")
        val server = BackendRule::class.java.getDeclaredField("server").apply { isAccessible = true }.get(backend)
        assertArrayEquals(bytes, server.javaClass.getMethod("uploaded", String::class.java).invoke(server, key) as ByteArray?)
    }
}
