package com.evnetra.welnezo.ui.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A story's first play asks the onboarding popups of its first chapter; the name given there is the name the chat uses. */
@RunWith(RobolectricTestRunner::class)
class ChatOnBoardingTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theNameGivenInTheOnboardingIsTheNameInTheChat() {
        Launcher.openMainScreen()
        val main = Launcher.openMainScreen("scheme://chat/301")
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        val chat = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Fragment }
        val dialog = { chat().childFragmentManager.findFragmentByTag("ChatOnBoardingDialog") as? DialogFragment }
        waitFor { dialog()?.view?.findViewById<View>(R.id.layout_name_onboarding)?.visibility == View.VISIBLE }
        val view = dialog()!!.requireView()
        // The popup's text has the story's default name; the main name's field starts empty.
        assertEquals("Mira asks your name, Yuna?", view.findViewById<TextView>(R.id.text_input_your_name).text.toString())
        view.findViewById<EditText>(R.id.input_first_name).setText("Nari")
        view.findViewById<View>(R.id.btn_input_name_confirm).performClick()
        val shown = { Screen.texts(main) }
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            shown().contains("Welcome to the café, Nari.")
        }
        assertTrue(shown().toString(), shown().contains("Welcome to the café, Nari."))
        assertTrue(dialog() == null)
    }
}
