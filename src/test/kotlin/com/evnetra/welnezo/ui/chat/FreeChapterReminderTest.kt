package com.evnetra.welnezo.ui.chat

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.model.User
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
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
        val main = buyAndPlayChapterTwoToItsEnd { it.getViewModel().enablePushCategory(User.Push.Category.STORY) }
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
}
