package com.evnetra.welnezo.ui.chat

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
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

    @Test
    fun theTestSessionIdOpensTheInstantTestChat() {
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
        val nav = Launcher.navController(main)
        HomeTestSupport.waitUntil {
            main.findViewById<android.view.View>(R.id.img_chat_background_overlay)?.performClick()
            Screen.texts(main).contains("Tell me the truth.")
        }
        assertEquals(R.id.navInstantTest, nav.currentDestination?.id)
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("Tell me the truth."))
    }
}
