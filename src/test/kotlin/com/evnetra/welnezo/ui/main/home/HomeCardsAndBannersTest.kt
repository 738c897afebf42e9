package com.evnetra.welnezo.ui.main.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentManager
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * A card of the home tab's main page opens its story (a web novel its web-novel page); a link banner opens its link
 * outside the app, a story banner its story.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class HomeCardsAndBannersTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aCardOpensItsStoryAndABannerItsLink() {
        val main = HomeTestSupport.openHome()
        val nav = Launcher.navController(main)
        HomeTestSupport.banner(main, "Writing contest").performClick()
        Launcher.idle()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(backend.url + "/contest", started.dataString)

        HomeTestSupport.clickCompose(main, "Midnight Circuit")
        assertEquals(R.id.mainNavDetails, nav.currentDestination?.id)
        Launcher.idle(Duration.ofSeconds(1))
        nav.popBackStack()
        HomeTestSupport.waitForList(main)
        HomeTestSupport.clickCompose(main, "Salt and Stars")
        assertEquals(R.id.mainNavWebNovelDetails, nav.currentDestination?.id)
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    fun theToolbarFadesInOverTheBannerAsItScrollsAway() {
        val main = HomeTestSupport.openHome()
        fun home(fm: FragmentManager): HomeFragment? = fm.fragments.firstNotNullOfOrNull { it as? HomeFragment ?: home(it.childFragmentManager) }
        val home = home(main.supportFragmentManager)!!
        val res = main.resources
        // the banner's height less the toolbar's (56 dp and the status bar, in pixels); half of it scrolled away gives half alpha
        val statusBar = res.getDimension(res.getIdentifier("status_bar_height", "dimen", "android")).toInt()
        val factor = res.displayMetrics.widthPixels - (56 * res.displayMetrics.density).toInt() - statusBar
        home.viewModel.appBarOffset.value = -factor / 2
        Launcher.idle()
        val toolbar = home.requireView().findViewById<android.view.View>(R.id.action_toolbar)
        assertEquals(127, Color.alpha((toolbar.background as ColorDrawable).color))
    }
}
