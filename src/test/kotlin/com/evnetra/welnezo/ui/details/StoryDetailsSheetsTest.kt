/*
 * Robolectric tests that open a story's details page and drive the sheets and teaser video it
 * shows. Each test opens a story by id through the helpers of StoryDetailsTest (open, shown,
 * tapInSheet, tapEpisode, waitFor), optionally signed in, against this class's backend rule. It
 * then triggers a sheet, a toolbar button or a player callback. Navigation, the user's push
 * settings and the sheets change asynchronously, so each step polls with waitFor and only then
 * asserts. ShadowChoreographer is reset after every test so frame timing does not leak into the
 * next one.
 */
package com.evnetra.welnezo.ui.details

import android.app.NotificationManager
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.welnezo.content.StoryLanguageOption
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.common.bottomsheet.FreeTimeleapBottomSheet
import com.evnetra.welnezo.ui.common.bottomsheet.OptionsBottomSheet
import com.evnetra.app.core.views.common.ActionToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The story page's push opt-in sheet (offered on a like while notifications are off), its language options and its teaser. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class StoryDetailsSheetsTest {

    /**
     * JUnit builds a new instance for each test, so this property is set before every test method
     * opens an activity.
     */
    init {
        System.setProperty("robolectric.createActivityContexts", "true") // the chat screen measures its display
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /**
     * This instance serves only as a holder of the helper methods. JUnit neither runs its tests
     * nor applies its rule through this field.
     */
    private val screen = StoryDetailsTest()

    @Test
    fun aLikeWhileNotificationsAreOffOffersThePushOptInWhoseButtonTurnsStoryPushesOn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The device's notifications are off, and the system's permission prompt was shown once before.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // commit() writes synchronously, so the flag is stored before open() starts the screen
        // that reads it.
        context.getSharedPreferences("welnezo_pref", Context.MODE_PRIVATE).edit().putBoolean("showedNotificationSystemPopup", true).commit()
        val (main, details) = screen.open(102, email = "reader@example.com")
        // Reads the signed-in user's like-story push flag from the main view model. It yields null
        // until the user is loaded.
        val push = { main.getViewModel().user.value?.push?.pushDetail?.likeStoryPushEnabled }
        assertEquals(false, push())
        // The action object is invoked like a function and likes the story as the synopsis' like
        // button does.
        SynopsisLikeAction(details)()
        // tapInSheet waits for the Compose bottom sheet, lays its window out and taps the button
        // labelled with the turn-on-alarm string.
        val sheet = screen.tapInSheet(details, main.getString(R.string.common_screen_button_turn_on_alarm))
        // waitFor gives up silently after 10 s instead of failing, so the assertion that follows
        // is what fails the test on a timeout.
        screen.waitFor { push() == true }
        assertEquals("the server took the story push", true, push())
        screen.waitFor { sheet.dialog?.isShowing != true }
        // isShowing == true is compared, so a sheet whose dialog is already null also counts as
        // closed.
        assertEquals(false, sheet.dialog?.isShowing == true)
    }

    @Test
    fun theLanguageOptionsListTheStoryAndAPickGoesOnWithItsNextChapter() {
        val (main, details) = screen.open()
        details.viewModel.showLanguageOptions()
        // shown polls the details fragment's child fragment manager for this tag, then casts the
        // result unchecked to the requested sheet type.
        val languages = screen.shown<OptionsBottomSheet>(details, "OptionItemBottomSheet")
        // Only story 101 is listed: open() without an id opens story 101.
        assertEquals(listOf(101), languages.options.map { (it as StoryLanguageOption).storyId })
        // The pick opens the picked story's page as a link does, which plays on from its next chapter.
        languages.onClick(languages.options.first())
        screen.waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        assertEquals(R.id.mainNavChat, Launcher.navController(main).currentDestination?.id)
        // The navigation event is read back from the back-stack entry's "event" argument, so this
        // checks which story the chat was opened for.
        assertEquals(101, Launcher.navController(main).currentBackStackEntry!!.arguments!!.getParcelable<NavigationEvent.ToChat>("event")!!.novelId)
    }

    @Test
    fun aStoryInTwoLanguagesShowsTheLanguageButtonWhoseOtherLanguageOpensThatEdition() {
        // Story 102 and its English edition, story 105, are one bundle.
        val (main, details) = screen.open(102)
        val toolbar = details.requireView().findViewById<ActionToolbar>(R.id.toolbar_details)
        // rightButtons pairs each button type with a view id. The GLOBAL pair's id is looked up in
        // the toolbar and clicked.
        toolbar.findViewById<View>(toolbar.rightButtons.first { it.first == ActionToolbar.RightButtonType.GLOBAL }.second).performClick()
        val languages = screen.shown<OptionsBottomSheet>(details, "OptionItemBottomSheet")
        val options = languages.options.map { it as StoryLanguageOption }
        // The options keep the bundle's order, and only the story now shown is marked selected.
        assertEquals(listOf(102 to true, 105 to false), options.map { it.storyId to it.selected })
        languages.onClick(options.first { it.storyId == 105 })
        val shown = { Launcher.navController(main).currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToDetails>("event")?.storyId }
        screen.waitFor { shown() == 105 }
        assertEquals(105, shown())
    }

    @Test
    fun aFinishedChapterWhoseTimeLeapIsFreeOffersTheFreeRestartWhichStartsIt() {
        // The player reached the ending of story 102's chapter 2, whose time leap is free.
        val (main, details) = screen.open(102, email = "player@example.com")
        // tapEpisode scrolls the recycler to the row whose chapter index is 2 and clicks it.
        screen.tapEpisode(details, 2)
        val sheet = screen.shown<FreeTimeleapBottomSheet>(details, "FreeTimeLeapBottomSheet")
        sheet.requireView().findViewById<View>(R.id.btn_next_episode).performClick()
        val chat = { Launcher.navController(main).currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToChat>("event") }
        screen.waitFor { Launcher.navController(main).currentDestination?.id == R.id.mainNavChat }
        assertEquals(R.id.mainNavChat, Launcher.navController(main).currentDestination?.id)
        assertEquals(2002, chat()?.episodeId)
    }

    @Test
    fun aStoryWithATeaserShowsItInPlaceOfItsCoverAndItsPlayButtonLoadsTheVideo() {
        val (main, _) = screen.open(103)
        val teaser = main.findViewById<DetailTeaserView>(R.id.view_teaser)
        assertEquals(View.VISIBLE, teaser.visibility)
        // INVISIBLE rather than GONE keeps the cover's space in the layout while the teaser covers
        // it.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.img_novel_cover).visibility)
        // Without a network report the video waits for a tap on its play button.
        teaser.findViewById<View>(R.id.view_play_animation).performClick()
        // The expected address is built from the backend rule's url, so it matches whatever port
        // the test server uses.
        assertEquals("${backend.url}/videos/velvet_hour.mp4", shadowOf(teaser.videoView).videoURIString)
    }

    @Test
    fun aTeaserPlayedToItsEndShowsItsThumbnailAndItsPlayButtonPlaysItAgainFromTheStart() {
        val (main, _) = screen.open(103)
        val teaser = main.findViewById<DetailTeaserView>(R.id.view_teaser)
        val play = teaser.findViewById<View>(R.id.view_play_animation)
        play.performClick()
        val video = shadowOf(teaser.videoView)
        // Robolectric's VideoView only records its listeners, so the test calls the prepared
        // callback itself with a fresh player.
        video.onPreparedListener.onPrepared(MediaPlayer())
        // The video plays to its end.
        teaser.videoView.seekTo(30_000)
        // The completion callback is given a null player, so the teaser's handling must not depend
        // on that argument.
        video.onCompletionListener.onCompletion(null)
        assertEquals(View.VISIBLE, teaser.thumbnailView.visibility)
        play.performClick()
        // The second tap restarts from 0, not from the 30,000 ms where playback ended.
        assertEquals(0, teaser.videoView.currentPosition)
        assertEquals(View.INVISIBLE, teaser.thumbnailView.visibility)
    }

    @Test
    fun aTeaserPausedAndPlayedOnKeepsItsPlaceWhenALaterStallEnds() {
        val (main, _) = screen.open(103)
        val teaser = main.findViewById<DetailTeaserView>(R.id.view_teaser)
        teaser.findViewById<View>(R.id.view_play_animation).performClick()
        val player = MediaPlayer()
        // The same player object is kept because the info listener is registered on it, and the
        // buffering events below are fired through it.
        shadowOf(teaser.videoView).onPreparedListener.onPrepared(player)
        teaser.videoView.seekTo(10_000)
        // A tap on the video pauses it at 10 s, a second tap plays it on.
        teaser.videoView.performClick()
        teaser.videoView.performClick()
        // It plays on to 20 s; then the network stalls and the buffering ends.
        teaser.videoView.seekTo(20_000)
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0)
        shadowOf(player).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0)
        // After buffering ends the position stays at 20,000 ms. It does not jump back to the
        // 10,000 ms where the earlier pause happened.
        assertEquals(20_000, teaser.videoView.currentPosition)
    }
}
