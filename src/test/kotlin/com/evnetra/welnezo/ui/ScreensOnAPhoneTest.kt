package com.evnetra.welnezo.ui

import android.app.Activity
import android.view.View
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** On a phone's window, each screen shows its first words and buttons inside the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ScreensOnAPhoneTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** [view]'s top and bottom in [activity]'s window, after checking it has a width and lies inside the window. */
    private fun inWindow(activity: Activity, view: View): IntRange {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = activity.window.decorView
        val where = "${at.toList()} ${view.width}x${view.height} in ${root.width}x${root.height}"
        assertTrue(where, view.isShown && view.width > 0 && view.height > 0)
        assertTrue(where, at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height)
        return at[1] until at[1] + view.height
    }

    @Test
    fun theNicknameScreensToolbarIsAtTheTopAndItsFieldUnderIt() {
        Launcher.openMainScreen()
        Launcher.signIn()
        val main = Launcher.openMainScreen()
        Navigator.navigateTo(Launcher.navController(main), NavigationEvent.ToNickSetting(R.id.navNickSetting))
        repeat(20) { Launcher.idle(Duration.ofMillis(200)); Thread.sleep(100) }
        val toolbar = inWindow(main, main.findViewById(R.id.toolbar_nick_setting))
        val field = inWindow(main, main.findViewById(R.id.input_nick))
        assertTrue("toolbar $toolbar, field $field", toolbar.first == 0 && field.first >= toolbar.last)
    }
}
