package com.evnetra.welnezo.ui.chat

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.request2.LoginParams
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.details.DetailsFragment
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Story 101's chapter 3 is free after waiting once chapter 2 is played: leaving chapter 2's end, the details offer the
 * reminder, which schedules the push; when the wait is over, the push is posted.
 */
@RunWith(RobolectricTestRunner::class)
class FreeChapterReminderTest {

    init {
        // A device's activity is a visual context (the chat screen measures its display); Robolectric's is, on request.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun leavingAChapterEndBeforeAWaitForFreeChapterOffersTheReminderWhosePushComesWhenTheWaitIsOver() {
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        // As on a device, the app's process is named after its package (Robolectric leaves it null, and WorkManager
        // then leaves the work to JobScheduler, which runs nothing here).
        app.applicationInfo.processName = app.packageName
        // Chapter 3 is free 5 s after chapter 2 here (an hour in the data), so that its push comes while the test waits.
        val get = { o: Any, key: Any -> o.javaClass.getMethod("get", if (key is Int) Int::class.javaPrimitiveType else String::class.java).invoke(o, key) }
        val stories = get(backend.data(), "stories")
        val story = (0 until stories.javaClass.getMethod("length").invoke(stories) as Int).map { get(stories, it) }.first { get(it, "storyId") == 101 }
        val chapter3 = get(get(story, "chapters"), 2)
        chapter3.javaClass.getMethod("put", String::class.java, Int::class.javaPrimitiveType).invoke(chapter3, "remainingTimeToFree", 5)
        // The reader turns story pushes on.
        val main = playChapterTwoToItsEnd { it.getViewModel().enablePushCategory(User.Push.Category.STORY) }
        val destination = { Launcher.navController(main).currentDestination?.id }
        waitFor { Screen.texts(main).contains("The last lamp") } // the chapter end offers chapter 3
        main.onBackPressedDispatcher.onBackPressed() // to the chat
        waitFor { destination() == R.id.mainNavChat }
        main.onBackPressedDispatcher.onBackPressed() // to the story's details
        waitFor { destination() == R.id.mainNavDetails }
        val details = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!! }
        val popup = { details().childFragmentManager.findFragmentByTag("CommonPopupDialog") as? DialogFragment }
        waitFor { popup()?.dialog?.isShowing == true }
        popup()!!.requireView().findViewById<View>(R.id.confirm_view).performClick()
        val work = { WorkManager.getInstance(main).getWorkInfosForUniqueWork("101").get().map { it.state } }
        // When the wait is over, the work posts the push.
        val posted = { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications }
        repeat(150) { if (posted().isEmpty()) Thread.sleep(100).also { Launcher.idle(Duration.ofMillis(100)) } }
        assertEquals(app.getString(R.string.push_screen_title_free_chapter_open, "The Lighthouse Letters"),
            posted().single().extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work())
    }

    /** As ChapterEndTest: the reader buys story 101's chapter 2 ([setUp] runs on its details) and plays it to its ending. */
    private fun playChapterTwoToItsEnd(setUp: (MainActivity) -> Unit): MainActivity {
        Launcher.openMainScreen()
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        runBlocking {
            UseCaseComponent.loginWithEmailUseCaseImpl(UseCaseComponent(app.generatedComponent() as ApplicationComponentImpl))
                .loginWithEmail(LoginParams.Param("reader@example.com", "password1")).first()
        }
        val main = Launcher.openMainScreen("scheme://stories/101")
        setUp(main)
        val details = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as DetailsFragment
        waitFor { details.viewModel.getEpisodeFromListState(2) != null }
        val chapter2 = details.viewModel.getEpisodeFromListState(2)!!
        details.viewModel.purchase(chapter2, false, chapter2.price)
        val destination = { Launcher.navController(main).currentDestination?.id }
        waitFor { destination() == R.id.mainNavChat }
        fun tapUntil(done: () -> Boolean) = waitFor {
            main.findViewById<View>(R.id.img_chat_background_overlay)?.performClick()
            done()
        }
        tapUntil { Screen.texts(main).contains("Stay") }
        main.findViewById<RecyclerView>(R.id.recycler_select).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.btn_select).performClick()
        tapUntil { destination() == R.id.navChatEnding }
        return main
    }
}
