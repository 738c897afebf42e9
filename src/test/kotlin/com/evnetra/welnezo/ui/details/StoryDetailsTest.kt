package com.evnetra.welnezo.ui.details

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.request2.LoginParams
import app.welnezo.ending.EpisodeListState
import app.welnezo.ending.SynopsisState
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The story details screen, opened by its link: what it shows and what its buttons, rows and sheets do. */
@RunWith(RobolectricTestRunner::class)
class StoryDetailsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val app get() = ApplicationProvider.getApplicationContext<WelneZoApp>()
    private val component get() = app.generatedComponent() as ApplicationComponentImpl

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Opens story [id] from its link, signed in as [email] when given, once its episodes are shown. */
    private fun open(id: Int = 101, email: String? = null, setUp: () -> Unit = {}): Pair<MainActivity, DetailsFragment> {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        setUp()
        if (email != null) runBlocking {
            UseCaseComponent.loginWithEmailUseCaseImpl(UseCaseComponent(component))
                .loginWithEmail(LoginParams.Param(email, "password1")).first()
        }
        val main = Launcher.openMainScreen("scheme://stories/$id")
        val details = main.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as DetailsFragment
        waitFor { details.viewModel.chapterListState.value != null && synopsisButtons(details).isNotEmpty() }
        return main to details
    }

    private fun coins() = runBlocking { component.apiServiceProvider.get().fetchCurrentUser(true).first().currentCoin }

    private fun nodes(view: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return when (view) {
            is RootForTest -> all(view.semanticsOwner.rootSemanticsNode)
            is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        Launcher.idle(Duration.ofMillis(100))
    }

    /** Taps the Compose button or text showing [text] in [view]. */
    private fun clickText(view: View, text: String) = click(
        nodes(view).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config
        },
    )

    /** The synopsis's tappable parts, in order: the editor (credits), like, share, refresh. */
    private fun synopsisButtons(details: DetailsFragment) =
        nodes(details.requireView().findViewById(R.id.compose_details_synopsis)).filter { SemanticsActions.OnClick in it.config }

    private fun <T : DialogFragment> shown(details: DetailsFragment, tag: String): T {
        waitFor { details.childFragmentManager.findFragmentByTag(tag) != null }
        if (details.childFragmentManager.findFragmentByTag(tag) == null) println("DEBUG fragments=" + details.childFragmentManager.fragments.map { it.tag } + " sheet=" + details.viewModel.bottomSheetEvent.value?.peekContent() + " nav=" + details.viewModel.navigationEvent.value?.peekContent() + " list=" + details.viewModel.chapterListState.value + " msg=" + details.viewModel.messageEvents.value?.peekContent() + " err=" + details.viewModel.episodeEvent.value?.peekContent() + " story=" + details.viewModel.storyUpdateEvent.value?.peekContent())
        @Suppress("UNCHECKED_CAST")
        return details.childFragmentManager.findFragmentByTag(tag) as T
    }

    /** Taps the episode row of chapter [index]. */
    private fun tapEpisode(details: DetailsFragment, index: Int) {
        val recycler = details.requireView().findViewById<RecyclerView>(R.id.recycler_details)
        val position = (details.viewModel.chapterListState.value as EpisodeListState.Data).data.indexOfFirst { it.index == index }
        recycler.scrollToPosition(position)
        Launcher.idle(Duration.ofMillis(100))
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Launcher.idle(Duration.ofMillis(100))
    }

    /**
     * Runs the main looper a task at a time until the chapter's chat is the current destination, and no further: the
     * chat screen itself is the player's part.
     */
    private fun waitForChat(main: MainActivity, step: () -> Unit = {}) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (Launcher.navController(main).currentDestination?.id != R.id.mainNavChat && System.currentTimeMillis() < deadline) {
            step()
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        assertEquals(R.id.mainNavChat, Launcher.navController(main).currentDestination?.id)
    }

    @Test
    fun theStoryLinkShowsItsSynopsisAndEpisodes() {
        val (main, _) = open()
        val texts = Screen.texts(main)
        assertTrue(texts.toString(), texts.contains("A keeper's letters, a storm, and two ways home."))
        assertTrue(texts.toString(), texts.any { it.endsWith("The first letter") } && texts.any { it.endsWith("Storm warning") })
        assertEquals("3", main.findViewById<android.widget.TextView>(R.id.text_details_episode_count).text.toString())
    }

    @Test
    fun likeLikesTheStoryOnTheServerAndAgainUnlikesIt() {
        val (_, details) = open()
        fun liked() = (details.viewModel.synopsisState.value as SynopsisState.Data).synopsis.isLike()
        click(synopsisButtons(details)[1])
        waitFor { liked() }
        assertTrue(liked())
        val before = details.viewModel.synopsisState.value
        details.viewModel.reloadDetails()
        waitFor { details.viewModel.synopsisState.value !== before }
        assertTrue("the server keeps the like", liked())
        click(synopsisButtons(details)[1])
        waitFor { !liked() }
        assertEquals(false, liked())
    }

    @Test
    fun shareOpensAChooserWithTheStoryLink() {
        val (main, details) = open()
        click(synopsisButtons(details)[2])
        val chooser = shadowOf(main).nextStartedActivity!!
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://app.example/story/101", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theEditorOpensTheCredits() {
        val (_, details) = open()
        click(synopsisButtons(details)[0])
        val dialog = shown<CreditDialog>(details, "DetailsEditorsMoreDialog")
        assertEquals(101, dialog.args!!.storyId)
    }

    @Test
    fun aRewardedChapterOffersTheAdPassThenPlaysWhenNoAdLoads() {
        // The tester screen's ad switch: chapters that unlock with an ad go through it.
        val (main, details) = open(102) { component.loggerProvider.get().setAdFlags(true, true) }
        val chapter = (details.viewModel.chapterListState.value as EpisodeListState.Data).data.first { it.index == 1 }
        assertTrue(chapter.showAd && chapter.state == Episode.State.ACTIVE)
        tapEpisode(details, 1)
        val offer = shown<DialogFragment>(details, "PremiumAdDialogBinding")
        offer.requireView().findViewById<View>(R.id.img_close).performClick()
        // Closing the offer goes on to the ad (after its confirm popup, when the user still asks for one); the ad
        // stand-in loads none, and the chapter starts as it does when an ad fails.
        var confirmed = false
        waitForChat(main) {
            val confirm = (details.childFragmentManager.findFragmentByTag("AdConfirmPopupDialog") as DialogFragment?)?.view
            if (confirm != null && !confirmed) confirmed = confirm.findViewById<View>(R.id.text_confirm).performClick()
        }
    }

    @Test
    fun aWaitForFreeChapterAfterTheOneJustPlayedOffersItsReminderWhichSchedulesThePush() {
        val (main, details) = open(email = "reader@example.com")
        // The chat screen leaves this flag when the chapter after the one played is free after waiting (story 101's
        // chapter 3, in an hour).
        Launcher.navController(main).currentBackStackEntry!!.savedStateHandle["isNeedFreeAfterWaiting"] = true
        // The reader turns story pushes on: the user reloads, and with it the story.
        main.getViewModel().enablePushCategory(User.Push.Category.STORY)
        val popup = shown<DialogFragment>(details, "CommonPopupDialog")
        popup.requireView().findViewById<View>(R.id.confirm_view).performClick()
        Launcher.idle(Duration.ofMillis(100))
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("101").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
    }

    @Test
    fun anAdultChapterAsksAGuestToLogIn() {
        val (_, details) = open(103)
        tapEpisode(details, 1)
        shown<DialogFragment>(details, "AdultLoginBottomSheetScreen")
    }
}
