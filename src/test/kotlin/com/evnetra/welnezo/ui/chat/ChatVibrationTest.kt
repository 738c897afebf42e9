package com.evnetra.welnezo.ui.chat

import android.os.Vibrator
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A chapter's vibration statement vibrates the device while the settings' vibration switch is on, and not when it is off. */
@RunWith(RobolectricTestRunner::class)
class ChatVibrationTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** Plays story 301's first chapter past its vibration statement; returns the vibration length the device got. */
    private fun playPastTheVibration(setUp: (MainActivity) -> Unit): Long {
        val first = Launcher.openMainScreen()
        setUp(first)
        val main = Launcher.openMainScreen("scheme://chat/301")
        waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        val chat = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Fragment }
        val onboarding = { (chat().childFragmentManager.findFragmentByTag("ChatOnBoardingDialog") as? DialogFragment)?.view }
        waitFor { onboarding()?.findViewById<View>(R.id.layout_name_onboarding)?.visibility == View.VISIBLE }
        onboarding()!!.findViewById<EditText>(R.id.input_first_name).setText("Nari")
        onboarding()!!.findViewById<View>(R.id.btn_input_name_confirm).performClick()
        waitFor {
            main.findViewById<View>(R.id.text_guide_tap)?.takeIf { it.isShown }?.performClick()
            Screen.texts(main).contains("I got your letter.") // the line after the vibration
        }
        return shadowOf(main.getSystemService(Vibrator::class.java)).milliseconds
    }

    @Test
    fun theVibrationStatementVibratesWhileTheSettingIsOn() {
        assertEquals(200L, playPastTheVibration { })
    }

    @Test
    fun theSettingsSwitchOffKeepsItStill() {
        // What the settings' vibration switch does when turned off.
        assertEquals(0L, playPastTheVibration { main ->
            main.getViewModel().preferences.setSwipeEnabled(false)
        })
    }
}
