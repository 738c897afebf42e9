package com.evnetra.welnezo.ui.setting

import android.view.View
import android.view.ViewGroup
import com.evnetra.app.core.views.common.DefaultMenuView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The settings screen's open-source licences row opens the licences library's screen, declared in the manifest. */
@RunWith(RobolectricTestRunner::class)
class OpenSourceLicencesTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theLicencesRowOpensTheLicencesScreen() {
        val main = Launcher.openMainScreen()
        Navigator.navigateTo(Launcher.navController(main), NavigationEvent.ToSetting(R.id.navSetting))
        Launcher.idle(Duration.ofSeconds(1))
        val title = main.getString(R.string.settings_screen_title_opensource_license)
        menus(main.window.decorView).single { it.titleView.text == title }.menuButton.performClick()

        val intent = shadowOf(main).nextStartedActivity
        val declared = main.packageManager.resolveActivity(intent, 0)?.activityInfo
        assertEquals(OssLicensesMenuActivity::class.java.name, declared?.name)
    }

    private fun menus(view: View): List<DefaultMenuView> = when (view) {
        is DefaultMenuView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { menus(view.getChildAt(it)) }
        else -> emptyList()
    }
}
