package com.evnetra.welnezo.ui.main.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.ui.common.cover.admob.direct.DirectAdBannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A section's "more" list opens with the server's banner ad (a direct ad); the banner network's stand-in fills none, so
 * the banner falls back to the direct ad's image, the stories show, and tapping the image opens the ad's link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class MoreStoriesBannerAdTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theBannerLoadsNoneAndShowsTheDirectAdsImage() {
        val main = HomeTestSupport.openHome()
        HomeTestSupport.more(main, main.getString(R.string.home_screen_title_new_story)).performClick()
        val list = { main.findViewById<View?>(R.id.recycler_more_stories) }
        fun banners() = list()?.let { HomeTestSupport.views(it).filterIsInstance<DirectAdBannerView>() }.orEmpty()
        fun stories() = list()?.let { HomeTestSupport.views(it).filterIsInstance<TextView>().map { t -> t.text.toString() } + HomeTestSupport.composeTexts(it) }.orEmpty()
        HomeTestSupport.waitUntil {
            banners().any { it.fallbackToImage } && stories().any { it.contains("The Lighthouse Letters") }
        }
        val banner = banners().single()
        assertTrue(banner.fallbackToImage) // the banner network answered no ad
        assertEquals(View.VISIBLE, banner.findViewById<View>(R.id.img_banner).visibility)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.ad_popcorn_banner).visibility)
        assertTrue(stories().toString(), stories().any { it.contains("The Lighthouse Letters") })
        banner.findViewById<View>(R.id.img_banner).performClick()
        HomeTestSupport.settle(1)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/more-ad", opened?.action to opened?.dataString)
    }
}
