/*
 * Checks that the chat's font setting changes the size of the shown messages at once and the size
 * of later messages once saved. A helper finds a message's TextView by its exact text and reads
 * the size of its first absolute size span. The test taps the guide until the first message
 * appears and records its size. It then opens the setting sheet from the toolbar, taps the size-up
 * button, and waits for the shown message to grow by one. After confirming with OK, it plays the
 * first choice and checks that the next message uses the same larger size.
 */
package com.evnetra.welnezo.ui.chat

import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The chat's setting button opens the font sheet; a bigger font size shows at once on the shown messages and, saved, is the size the player's next messages use. */
@RunWith(RobolectricTestRunner::class)
class ChatFontSettingTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /**
     * Returns null when no TextView has exactly this text, when its text is not Spanned, or when
     * it has no AbsoluteSizeSpan, so waiting for non-null also waits for the span to be applied.
     */
    private fun textSize(root: View, text: String): Int? = when {
        root is TextView && root.text.toString() == text ->
            (root.text as? Spanned)?.let { it.getSpans(0, it.length, AbsoluteSizeSpan::class.java).firstOrNull()?.size }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textSize(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aBiggerFontSizeIsTheSizeOfTheNextMessages() {
        val main = openChat()
        val first = "You came back. I kept the lamp burning."
        // Each loop taps the guide only while it is shown, until the first message carries a size.
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            textSize(main.window.decorView, first) != null
        }
        val before = textSize(main.window.decorView, first)!!
        val toolbar = main.findViewById<ActionToolbar>(R.id.toolbar_chat)
        // Picks the toolbar's SETTING entry from its right buttons and clicks the view whose id
        // that entry holds.
        toolbar.findViewById<View>(toolbar.rightButtons.first { it.first == ActionToolbar.RightButtonType.SETTING }.second).performClick()
        // The chat screen is the primary fragment of the activity's navigation host.
        val chat = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Fragment
        val sheet = { chat.childFragmentManager.findFragmentByTag("ChatFontSettingBottomSheet") as? ChatFontSettingBottomSheet }
        waitFor { sheet()?.view != null }
        val rows = sheet()!!.requireView() as ViewGroup
        (rows.getChildAt(0) as ViewGroup).getChildAt(2).performClick() // font size +
        // The shown messages follow the tried size at once, before it is saved.
        waitFor { textSize(main.window.decorView, first) == before + 1 }
        assertEquals(before + 1, textSize(main.window.decorView, first))
        (rows.getChildAt(rows.childCount - 1) as ViewGroup).getChildAt(2).performClick() // OK
        // The sheet's fragment is gone once OK has saved and closed it.
        waitFor { sheet() == null }
        // The choice's block goes on with a message of the new size.
        val choices = { main.findViewById<RecyclerView>(R.id.recycler_select) }
        // Taps the guide until the choice list has bound its first row.
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            choices()?.findViewHolderForAdapterPosition(0) != null
        }
        choices().findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.btn_select).performClick()
        val next = "Then let us read it together."
        // The reply after the choice must already carry the saved size, not the size it had
        // before.
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            textSize(main.window.decorView, next) != null
        }
        assertEquals(before + 1, textSize(main.window.decorView, next))
    }
}
