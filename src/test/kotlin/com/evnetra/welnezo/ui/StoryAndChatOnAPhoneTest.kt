package com.evnetra.welnezo.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.chat.openChat
import com.evnetra.welnezo.ui.chat.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** On a phone's window, the story's screens show what they play inside the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StoryAndChatOnAPhoneTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    init {
        // A device's activity is a visual context (the chat screen measures its display); Robolectric's is, on request.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @Test
    fun theChatShowsItsFirstMessageAndThenItsChoicesInsideTheWindow() {
        val main = openChat()
        fun shown(id: Int, text: String) = main.findViewById<View>(id)?.let { textView(it, text) }
        // Each tap on the guide brings the next message, up to the chapter's choices.
        fun tapUntil(done: () -> Boolean) = assertTrue(Screen.tree(main), waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            done()
        })
        val first = "You came back. I kept the lamp burning."
        tapUntil { shown(R.id.recycler_chat, first) != null }
        assertInWindow(shown(R.id.recycler_chat, first)!!)
        tapUntil { shown(R.id.recycler_select, "Climb the stairs")?.isShown == true }
        assertInWindow(shown(R.id.recycler_select, "Open the letter")!!)
        assertInWindow(shown(R.id.recycler_select, "Climb the stairs")!!)
    }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** [view] has a size and lies whole inside its window. */
    private fun assertInWindow(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        val where = "${(view as? TextView)?.text} at ${at.toList()} ${view.width}x${view.height} in ${window.width}x${window.height}"
        assertTrue(where, view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= window.width && at[1] + view.height <= window.height)
    }
}
