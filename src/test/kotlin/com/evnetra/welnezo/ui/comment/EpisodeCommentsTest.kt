/*
 * Drives the story details screen as a signed-in reader to open one chapter's comments from its
 * episode row. It then checks where navigation landed, what it carried, and whether writing is
 * allowed. The test finds the row's adapter position from the details view model's chapter list
 * and scrolls there so the row gets a view holder. It clicks the row's comment button and waits on
 * visible text. Only then does it inspect the navigation back stack and the comments fragment.
 */
package com.evnetra.welnezo.ui.comment

import androidx.recyclerview.widget.RecyclerView
import app.welnezo.ending.EpisodeListState
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.details.StoryDetailsTest
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The comment button of an episode row on story details opens that chapter's comments, which the reader may write on. */
@RunWith(RobolectricTestRunner::class)
class EpisodeCommentsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = StoryDetailsTest()

    @Test
    fun theEpisodeRowsCommentButtonOpensTheChaptersWritableComments() {
        val (main, details) = screen.open(email = "reader@example.com")
        val recycler = details.requireView().findViewById<RecyclerView>(R.id.recycler_details)
        // The cast assumes the chapter list is already in its Data state when open returns;
        // otherwise it throws a ClassCastException. The position is found by the chapter's index
        // 1, not assumed.
        val position = (details.viewModel.chapterListState.value as EpisodeListState.Data).data.indexOfFirst { it.index == 1 }
        recycler.scrollToPosition(position)
        // Lets the scroll lay out, so that findViewHolderForAdapterPosition below finds the row
        // instead of returning null for the !!.
        Launcher.idle(Duration.ofMillis(100))
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.img_episode_comment).performClick()
        screen.waitFor { Screen.texts(main).contains("The letter scene got me.") }
        val nav = Launcher.navController(main)
        assertEquals(R.id.navComments, nav.currentDestination?.id)
        @Suppress("DEPRECATION")
        val event = nav.currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToComments>("event")
        assertEquals(1001 to 1, event?.episodeId to event?.episodeIndex)
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("The letter scene got me."))
        // The comments fragment is the primary navigation fragment of the nav host, which is
        // itself the activity's primary navigation fragment.
        val comments = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as CommentsFragment
        // isCommentWritable fills in after the server answers, so the test waits for true before
        // asserting it.
        screen.waitFor { comments.getViewModel().isCommentWritable.value == true }
        assertEquals(true, comments.getViewModel().isCommentWritable.value) // the server's write check for the signed-in reader
    }
}
