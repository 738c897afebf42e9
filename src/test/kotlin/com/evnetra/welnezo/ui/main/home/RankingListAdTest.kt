package com.evnetra.welnezo.ui.main.home

import android.view.View
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.common.cover.admob.direct.DirectAdBannerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * With the remote config's story-list ad on, Home's ranking More opens the ranking with the server's banner ad first
 * (its image, the banner network filling none) and the ranked stories under it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class RankingListAdTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theRankingShowsItsBannerAdAndItsRanks() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("story_list_ad" to true)) // the remote config's switch
        val main = HomeTestSupport.openHome()
        HomeTestSupport.more(main, main.getString(R.string.home_screen_title_ranking)).performClick()
        fun banners() = main.findViewById<View?>(R.id.recycler_ranking)?.let { HomeTestSupport.views(it).filterIsInstance<DirectAdBannerView>() }.orEmpty()
        HomeTestSupport.waitUntil { banners().any { it.fallbackToImage } && Screen.texts(main).contains("Paper Moon Café") }
        assertTrue(banners().single().fallbackToImage)
        val texts = Screen.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("5", "Paper Moon Café")))
    }
}
