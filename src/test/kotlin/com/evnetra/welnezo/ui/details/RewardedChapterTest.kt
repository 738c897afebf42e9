package com.evnetra.welnezo.ui.details

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.welnezo.ending.EpisodeListState
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * A chapter that unlocks with a rewarded ad, on the story details screen: the ad-pass offer (the backend's ad passes)
 * comes first; closed, the ad is confirmed, the ad stand-in loads none, and the chapter starts as the code does when an ad fails.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedChapterTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    @Test
    fun theOfferThenTheAdConfirmThenNoAdStartsTheChapter() {
        val component = ApplicationProvider.getApplicationContext<WelneZoApp>().generatedComponent() as ApplicationComponentImpl
        // The tester screen's ad switch: chapters that unlock with an ad go through it.
        val (main, details) = screen.open(102) { component.loggerProvider.get().setAdFlags(true, true) }
        val chapter = (details.viewModel.chapterListState.value as EpisodeListState.Data).data.first { it.index == 1 }
        assertTrue(chapter.showAd && chapter.state == Episode.State.ACTIVE)
        screen.tapEpisode(details, 1)
        val offer = screen.shown<DialogFragment>(details, "PremiumAdDialogBinding").requireView()
        fun texts(v: View): List<String> = if (!v.isShown) emptyList() else if (v is android.widget.TextView) listOf(v.text.toString())
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        screen.waitFor { texts(offer).contains("No ads for 7 days") } // the offer lists the backend's ad passes
        assertTrue(texts(offer).toString(), texts(offer).contains("No ads for 7 days"))
        assertEquals(offer.context.getString(R.string.common_screen_button_purchase), offer.findViewById<android.widget.TextView>(R.id.text_purchase_btn).text.toString())
        offer.findViewById<View>(R.id.img_close).performClick()
        screen.shown<DialogFragment>(details, "AdConfirmPopupDialog").requireView().findViewById<View>(R.id.text_confirm).performClick()
        // A task at a time, up to the chat destination and no further: the chat screen is the player's part.
        screen.stepUntil { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        assertEquals(R.id.mainNavChat, Launcher.navController(main).currentDestination?.id)
    }
}
