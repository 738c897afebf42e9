/*
 * Opens story 101's chapter against the test backend and taps the guide until Mira's first row
 * holds a profile picture. It then taps that picture and checks the image dialog the chat fragment
 * opens. The picture lookup is a lambda, so each wait step searches the rows again; it only
 * searches rows currently attached to the list.
 */
package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.ui.common.dialog.ImageDialogFragment
import com.evnetra.welnezo.ui.main.home.HomeTestSupport.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** Tapping a character's picture beside its message opens the picture full screen with the name the message shows. */
@RunWith(RobolectricTestRunner::class)
class ChatProfileImageTest {

    init {
        // Set in init, before the backend rule's field is built and before any activity starts.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    /**
     * Clears Robolectric's frame timing so one test's frames do not carry into the next.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aCharactersPictureOpensFullScreen() {
        val main = openChat()
        // Mira's first message shows her picture.
        val picture = {
            main.findViewById<RecyclerView>(R.id.recycler_chat)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { row -> views(row).any { (it as? TextView)?.text?.toString() == "You came back. I kept the lamp burning." } }
                    ?.findViewById<View>(R.id.img_profile)
            }
        }
        // Each step taps the guide at most once, and only while it is shown, then looks for the
        // picture.
        waitFor { main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick(); picture() != null }
        picture()!!.performClick()
        // The dialog lives in the chat fragment's child manager, so the chat is reached through
        // the nav host's primary navigation fragment.
        val chat = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val dialog = { chat.childFragmentManager.findFragmentByTag("ImageDialog") as? ImageDialogFragment }
        // waitFor returns its last check, so this fails if the dialog never shows within about a
        // minute.
        assertTrue(waitFor { dialog()?.dialog?.isShowing == true })
        assertEquals("Mira", dialog()!!.imageInfo?.name) // the name the message shows
        assertTrue(dialog()!!.imageInfo?.imageUrl.toString(), dialog()!!.imageInfo!!.imageUrl.endsWith("/images/mira.png"))
    }
}
