/*
 * Sets the remote config's onboarding defaults, then starts the main screen and reads where its
 * nav controller lands. configure() runs before each Launcher.openMainScreen(), so the start sees
 * that story. In the first test, the first start must reach the chat destination with the story id
 * in the back stack entry's "event" argument. The second start waits until Home's sections are set
 * and checks that it stayed on the home tab. The second test waits for the reader fragment's
 * chapter to load, then matches the ids in both the nav event and the loaded chapter.
 */
package com.evnetra.welnezo.ui.main.home

import android.app.Application
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.NovelFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** With an onboarding story configured (remote config), the first start opens it by itself; a second start doesn't. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingStoryStartTest {

    init {
        // Set in the constructor, so it is in place before each test's body runs; it is a
        // system-wide property and is not cleared here.
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /**
     * Both keys are written as defaults: the switch as the string "true", and a JSON object whose
     * "ko" and "global" lists each hold the same single story, so the result is the same whichever
     * list the app reads.
     */
    private fun configure(story: String) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        mapOf("show_onboarding_story" to "true", "onboarding_stories_v2" to """{"ko":[$story],"global":[$story]}""")
    )

    @Test
    fun theFirstStartOpensTheOnboardingChatStoryAndASecondStartStaysHome() {
        // An "interactive" story, 102, must land on mainNavChat with 102 as the event's novelId.
        configure("""{"storyId":102,"percentage":100,"contentType":"interactive","chapterId":2001}""")
        val first = Launcher.openMainScreen()
        val nav = Launcher.navController(first)
        HomeTestSupport.waitUntil { nav.currentDestination?.id == R.id.mainNavChat }
        val event = nav.currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToChat>("event")
        assertEquals(R.id.mainNavChat to 102, nav.currentDestination?.id to event?.novelId)

        val second = Launcher.openMainScreen()
        // home() searches each fragment and then its child manager, depth-first, because
        // HomeFragment can sit under a host fragment instead of at the top level.
        fun home(fm: FragmentManager): HomeFragment? = fm.fragments.firstNotNullOfOrNull { it as? HomeFragment ?: home(it.childFragmentManager) }
        HomeTestSupport.waitUntil { home(second.supportFragmentManager)?.viewModel?.sections?.value != null } // set after the onboarding pick
        // Lets queued work run after the sections appear, so any late navigation has happened
        // before the destination is checked.
        Launcher.idle()
        assertEquals(R.id.mainBottomNavHome, Launcher.navController(second).currentDestination?.id)
    }

    @Test
    fun aWebNovelOnboardingStoryOpensItsChapterInTheReader() {
        // A device always has a screen brightness, which the reader keeps to restore it on leaving.
        Settings.System.putInt(ApplicationProvider.getApplicationContext<Application>().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        // A free chapter: a guest reads it as is (a paid one sends a guest on to the store, which asks for a login).
        configure("""{"storyId":201,"percentage":100,"contentType":"webnovel","chapterId":4001}""")
        val main = Launcher.openMainScreen()
        // The same depth-first search, this time for the reader fragment.
        fun reader(fm: FragmentManager): NovelFragment? = fm.fragments.firstNotNullOfOrNull { it as? NovelFragment ?: reader(it.childFragmentManager) }
        // Waiting on the chapter value, not just on the fragment, means the chapter was loaded and
        // not only opened.
        HomeTestSupport.waitUntil { reader(main.supportFragmentManager)?.viewModel?.chapterLiveDataExposed?.value != null }
        Launcher.idle()
        val nav = Launcher.navController(main)
        val event = nav.currentBackStackEntry?.arguments?.getParcelable<NavigationEvent.ToWebNovel>("event")
        val chapter = reader(main.supportFragmentManager)!!.viewModel.chapterLiveDataExposed.value!!
        // The nav event and the loaded chapter must agree: story 201, chapter 4001, on
        // mainNavNovel.
        assertEquals(listOf(R.id.mainNavNovel, 201, 4001, 201, 4001),
            listOf(nav.currentDestination?.id, event?.novelId, event?.chapterId, chapter.storyId, chapter.chapterId))
    }
}
