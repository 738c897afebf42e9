package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.main.home.HomeTestSupport.views
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The chat menu's "my items" entry opens the items sheet with the story's items from the backend. */
@RunWith(RobolectricTestRunner::class)
class ChatItemsMenuTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theMenusItemsEntryShowsTheStorysItems() {
        val main = openChat()
        // The toolbar's menu button opens the chat menu; its "my items" entry opens the items sheet.
        val menuButton = { main.findViewById<ActionToolbar>(R.id.toolbar_chat)?.let { t -> t.rightButtons.firstOrNull { it.first == ActionToolbar.RightButtonType.MENU }?.let { t.findViewById<View>(it.second) } } }
        val chatOrNull = { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? ChatFragment }
        waitFor { menuButton() != null && chatOrNull()?.viewModel?.chatInfo?.value != null } // the chapter has loaded
        val chat = chatOrNull()!!
        menuButton()!!.performClick()
        Launcher.idle()
        val label = main.getString(R.string.storydetail_popup_label_my_item)
        val entry = { views(main.window.decorView).firstOrNull { it is TextView && it.text.toString() == label } }
        // Robolectric lays out no view added after the first pass: the menu pager and the sheet are laid out here.
        waitFor { main.window.decorView.run { measure(width or (1 shl 30), height or (1 shl 30)); layout(0, 0, width, height) }; entry() != null }
        (entry()!!.parent as View).performClick()
        val texts = {
            (chat.childFragmentManager.findFragmentByTag("ItemsDialog") as? DialogFragment)?.dialog?.window?.decorView
                ?.let { d -> d.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); d.layout(0, 0, 1080, 1920); views(d).mapNotNull { (it as? TextView)?.text?.toString()?.replace('\u00A0', ' ') } } ?: emptyList()
        }
        var shown = emptyList<String>()
        waitFor { shown = texts(); shown.contains("Old key") }
        assertTrue(shown.toString(), shown.contains("Old key"))
    }
}
