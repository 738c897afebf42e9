package com.evnetra.welnezo.ui.main.home

import android.view.View
import android.widget.TextView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.ui.common.cover.admob.vertical.AdmobStoryCoverVerticalView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * With the remote config's story-list ad on, a section's "more" list holds a native ad after its second story; the ad
 * stand-in fills none, so no ad is bound there and the list's stories around it show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class MoreStoriesNativeAdTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theListsNativeAdLoadsNoneAndTheStoriesShow() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("story_list_ad" to true)) // the remote config's switch
        val main = HomeTestSupport.openHome()
        HomeTestSupport.more(main, main.getString(R.string.home_screen_title_new_story)).performClick()
        val list = { main.findViewById<View?>(R.id.recycler_more_stories) }
        fun ads() = list()?.let { HomeTestSupport.views(it).filterIsInstance<AdmobStoryCoverVerticalView>() }.orEmpty()
        fun stories() = list()?.let { HomeTestSupport.views(it).filterIsInstance<TextView>().map { t -> t.text.toString() } + HomeTestSupport.composeTexts(it) }.orEmpty()
        HomeTestSupport.waitUntil {
            ads().isNotEmpty() && stories().any { it.contains("The Lighthouse Letters") }
        }
        assertEquals(1, ads().size)
        assertTrue(stories().toString(), stories().any { it.contains("The Lighthouse Letters") })
        assertEquals(null, ads().single().currentAdTitleEventParam) // no ad was bound: none filled
    }
}
