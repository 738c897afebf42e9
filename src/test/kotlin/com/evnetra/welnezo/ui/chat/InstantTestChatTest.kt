package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.evnetra.app.core.views.common.ActionToolbar
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.dialog.NumberInputDialog
import com.evnetra.welnezo.ui.main.home.HomeTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** An author's profile row "Test session id": the id entered opens the instant test chat, which plays the session's chapter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp") // the profile's whole list at once
class InstantTestChatTest {

    init {
        // A device's activity is a visual context (the chat screen measures its display); Robolectric's is, on request.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** Signs in, enters "1" as the profile's "Test session id" and waits until the session's chapter plays. */
    private fun openInstantTest(): MainActivity {
        HomeTestSupport.signIn() // reader@example.com, an author
        val main = Launcher.openMainScreen("scheme://more")
        val row = main.getString(R.string.more_screen_title_test_session_id)
        HomeTestSupport.waitUntil { HomeTestSupport.composeTexts(main.window.decorView).contains(row) }
        HomeTestSupport.clickCompose(main, row)
        HomeTestSupport.waitUntil { HomeTestSupport.dialog(main.supportFragmentManager, "InputDialog")?.dialog?.isShowing == true }
        val input = HomeTestSupport.dialogWindowOf(main.supportFragmentManager, "InputDialog")
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val field = { HomeTestSupport.views(input).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.contains(SemanticsActions.SetText) } }
        HomeTestSupport.waitUntil { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1"))
        HomeTestSupport.settle(1)
        HomeTestSupport.clickCompose(input, main.getString(R.string.common_screen_title_confirm))

        // The session's chapter plays (a tap on the chat goes on to the next line).
        HomeTestSupport.waitUntil {
            main.findViewById<android.view.View>(R.id.img_chat_background_overlay)?.performClick()
            Screen.texts(main).contains("Tell me the truth.")
        }
        return main
    }

    @Test
    fun theTestSessionIdOpensTheInstantTestChat() {
        val main = openInstantTest()
        val nav = Launcher.navController(main)
        assertEquals(R.id.navInstantTest, nav.currentDestination?.id)
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("Tell me the truth."))
    }

    @Test
    fun theMenusMyValueEntryListsTheSessionsMainProp() {
        val main = openInstantTest()
        // The toolbar's menu button opens the chat menu; its "my value" entry opens the session's values.
        main.findViewById<ActionToolbar>(R.id.toolbar_chat).let { t -> t.findViewById<View>(t.rightButtons.first { it.first == ActionToolbar.RightButtonType.MENU }.second).performClick() }
        val label = main.getString(R.string.storydetail_popup_label_my_value)
        val entry = { HomeTestSupport.views(main.window.decorView).firstOrNull { it is TextView && it.text.toString() == label } }
        waitFor { main.window.decorView.run { measure(width or (1 shl 30), height or (1 shl 30)); layout(0, 0, width, height) }; entry() != null }
        (entry()!!.parent as View).performClick()
        val chat = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val texts = {
            (chat.childFragmentManager.findFragmentByTag("InstantTestPropertyValueDialog") as? DialogFragment)?.dialog?.window?.decorView
                ?.let { d -> d.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); d.layout(0, 0, 1080, 1920); HomeTestSupport.views(d).mapNotNull { (it as? TextView)?.text?.toString() } } ?: emptyList()
        }
        var shown = emptyList<String>()
        waitFor { shown = texts(); shown.containsAll(listOf("Trust", "10")) }
        assertTrue(shown.toString(), shown.containsAll(listOf("Trust", "10")))
    }

    /** An id past Int's range (3000000000) opens no session, and the profile stays without a crash. */
    @Test
    fun anIdPastIntsRangeOpensNoSession() {
        HomeTestSupport.signIn()
        val main = Launcher.openMainScreen("scheme://more")
        val row = main.getString(R.string.more_screen_title_test_session_id)
        HomeTestSupport.waitUntil { HomeTestSupport.composeTexts(main.window.decorView).contains(row) }
        HomeTestSupport.clickCompose(main, row)
        HomeTestSupport.waitUntil { HomeTestSupport.dialog(main.supportFragmentManager, "InputDialog") != null }
        (HomeTestSupport.dialog(main.supportFragmentManager, "InputDialog") as NumberInputDialog).onInputConfirmed!!("3000000000")
        HomeTestSupport.settle(1)
        assertEquals(R.id.mainNavProfile, Launcher.navController(main).currentDestination?.id)
    }
}
