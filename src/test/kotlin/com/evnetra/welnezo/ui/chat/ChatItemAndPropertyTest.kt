package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.TextView
import app.welnezo.ending.PropertyListState
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.Property
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.ItemPopupDialog
import com.evnetra.welnezo.ui.property.PropertyValueDialog
import com.evnetra.welnezo.ui.property.PropertyValueViewModel
import com.evnetra.welnezo.ui.main.home.HomeTestSupport.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * A played script's property and item statements: the item pops up and "obtain" plays on; the server keeps the
 * property, which the chat menu's "my values" entry then shows.
 */
@RunWith(RobolectricTestRunner::class)
class ChatItemAndPropertyTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theScriptsItemPopsUpAndItsPropertyShowsInTheMenu() {
        // "Climb the stairs" leads to the block that raises "trust" by 15 and gives the old key.
        val (main, chat) = openChatAndChoose(1)
        // A tap on the chat's background shows the next message.
        val tap = { main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick() }
        val popup = { chat.childFragmentManager.findFragmentByTag("ItemPopupDialog") as? ItemPopupDialog }
        // No tap once it shows (the dialog holds the chat's touches): the main looper's queued tasks (the item's answer,
        // the dialog's commit) run before each look, so a tap never lands between the item's event and its dialog.
        waitFor { Launcher.idle(); popup() != null || run { tap(); false } }
        assertEquals("Old key", popup()?.itemName)
        assertTrue(!Screen.texts(main).contains("To be continued."))
        // "Obtain" (the popup's button calls its listener, then closes) plays on: "To be continued.", then the chapter's end.
        popup()!!.run { listener?.invoke(); dismiss() }
        var continued = false
        waitFor {
            continued = continued || (chat as ChatFragment).viewModel.currentChatList().any { it.toString().contains("To be continued.") }
            Launcher.navController(main).currentDestination?.id == R.id.navChatEnding || run { tap(); false }
        }
        assertTrue(continued)

        // The story's menu ("my values") shows the property as the server now holds it.
        val (story, details) = storyDetails()
        waitFor { details.viewModel.propertyListState.value is PropertyListState.PropertyListLoaded }
        story.findViewById<ActionToolbar>(R.id.toolbar_details).let { t -> t.findViewById<View>(t.rightButtons.first { it.first == ActionToolbar.RightButtonType.MENU }.second).performClick() }
        val label = main.getString(R.string.storydetail_popup_label_my_value)
        val entry = { views(story.window.decorView).firstOrNull { it is TextView && it.text.toString() == label } }
        waitFor { story.window.decorView.run { measure(width or (1 shl 30), height or (1 shl 30)); layout(0, 0, width, height) }; entry() != null }
        (entry()!!.parent as View).performClick()
        val trust = {
            ((details.childFragmentManager.findFragmentByTag("PropertyValueDialog") as? PropertyValueDialog)?.getViewModel() as? PropertyValueViewModel)
                ?.propertiesState?.value?.let { it as? PropertyListState.PropertyListLoaded }?.data?.filterIsInstance<Property.Item>()?.firstOrNull()?.currentValue
        }
        waitFor { trust() != null }
        assertEquals(15, trust())
    }
}
