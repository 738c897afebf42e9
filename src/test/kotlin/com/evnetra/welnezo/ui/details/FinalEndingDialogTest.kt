package com.evnetra.welnezo.ui.details

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.welnezo.ending.FinalEndingState
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.collection.EndingCollectionFragment
import com.evnetra.welnezo.ui.common.dialog.endingcollectiondialog.FinalEndingDialog
import com.evnetra.welnezo.ui.playerreport.PlayerReportDialog
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The data's player reached the final ending of the finished story 102 ("Reset at midnight", with a player report): the
 * story page shows it, its card stays open with its buttons, "Show ending collection" asks the collection for its endings
 * page, whose card opens the ending again, and there its report button opens the player report.
 */
@RunWith(RobolectricTestRunner::class)
class FinalEndingDialogTest {

    init {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    /** Waits until [host]'s final-ending card shows its ending, then returns it. */
    private fun finalEnding(host: Fragment): FinalEndingDialog {
        screen.waitFor { (host.childFragmentManager.findFragmentByTag("FinalEndingDialog") as? FinalEndingDialog)?.viewModel?.uiState?.value is FinalEndingState.FinalEndingData }
        val dialog = host.childFragmentManager.findFragmentByTag("FinalEndingDialog") as FinalEndingDialog
        Launcher.idle(Duration.ofMillis(500))
        assertTrue("the card stays open", dialog.dialog?.isShowing == true)
        assertEquals("Reset at midnight", (dialog.viewModel.uiState.value as FinalEndingState.FinalEndingData).finalEndingCards.endingName)
        return dialog
    }

    private fun current(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    @Test
    fun theFinalEndingOpensFromTheStoryAndTheEndingsPageAndShowsItsReport() {
        val (main, details) = screen.open(102, email = "player@example.com")
        screen.waitFor { main.findViewById<View>(R.id.view_final_ending)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.image_final_ending).performClick()
        val fromStory = finalEnding(details)
        screen.tap(fromStory, main.getString(R.string.chapterending_screen_button_show_ending_collection))
        screen.waitFor { Launcher.navController(main).currentDestination?.id == R.id.navCollection }
        assertEquals(R.id.navCollection, Launcher.navController(main).currentDestination?.id)
        @Suppress("DEPRECATION")
        val asked = current(main).requireArguments().getParcelable<NavigationEvent.ToCollection>("event")!!
        assertEquals(CollectionPageType.ENDING_COLLECTION, asked.pageType)

        // The collection (one page: the story has no achievements) shows the reached ending's card, named as the chat titled it.
        val endings = { current(main).childFragmentManager.fragments.filterIsInstance<EndingCollectionFragment>().firstOrNull() }
        screen.waitFor { endings()?.viewModel?.endings?.value?.isNotEmpty() == true && endings()?.view != null }
        Launcher.idle(Duration.ofMillis(500))
        val page = endings()!!
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.recycler_ending_collection)
        screen.waitFor { recycler.findViewHolderForAdapterPosition(0) != null }
        val card = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Reset at midnight", card.findViewById<android.widget.TextView>(R.id.text_ending_title).text.toString())
        card.performClick()
        val fromCollection = finalEnding(page)
        screen.tap(fromCollection, main.getString(R.string.chapterending_screen_button_show_player_report))
        screen.waitFor { fromCollection.childFragmentManager.findFragmentByTag("PlayerReportDialog") != null }
        val report = fromCollection.childFragmentManager.findFragmentByTag("PlayerReportDialog") as PlayerReportDialog
        assertEquals(21, report.reportParams!!.endingId)
    }

    /** The finished story's endings row lists its endings (the reached one by its name, the count), and opens the collection. */
    @Test
    fun theEndingsRowShowsTheFinishedStorysEndings() {
        val (main, _) = screen.open(102, email = "player@example.com")
        val recycler = { main.findViewById<RecyclerView>(R.id.recycler_endings) }
        screen.waitFor { recycler()?.adapter?.itemCount == 2 && recycler().findViewHolderForAdapterPosition(0) != null }
        val card = recycler().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Reset at midnight", card.findViewById<android.widget.TextView>(R.id.text_ending_name).text.toString())
        assertEquals(View.GONE, card.findViewById<View>(R.id.img_ending_lock).visibility)
        assertEquals(main.getString(R.string.common_screen_label_item_count, 2), main.findViewById<android.widget.TextView>(R.id.text_endings_count).text.toString())
        main.findViewById<View>(R.id.view_endings).performClick()
        screen.waitFor { Launcher.navController(main).currentDestination?.id == R.id.navCollection }
    }
}
