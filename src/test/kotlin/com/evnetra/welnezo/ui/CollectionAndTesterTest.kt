/*
 * Robolectric tests that open screens from MainActivity the way the app's navigation does, against
 * the backend that BackendRule provides. The activity is built lazily on first use, and JUnit
 * makes a new test instance per test, so each test gets its own activity. open idles the main
 * looper, navigates the main nav host and idles again. Data from the backend arrives on other
 * threads, so the tests poll in bounded loops that sleep and idle until the screen shows what they
 * expect, then assert once more so a timeout fails with the shown texts.
 */
package com.evnetra.welnezo.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.evnetra.app.core.views.common.DefaultMenuView
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.collection.CollectionPageType
import com.evnetra.welnezo.ui.collection.EndingCollectionFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screens opened from the main screen the way the app's own navigation events open them. */
@RunWith(RobolectricTestRunner::class)
class CollectionAndTesterTest {

    @get:Rule
    val backend = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Building the activity lazily means it is created inside the test, after the rule has
     * started.
     */
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get() }

    private fun open(go: (NavController) -> Unit) {
        idle()
        go((main.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).navController)
        idle()
    }

    /**
     * Each call runs 500 ms of main-looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun theCollectionShowsTheStoryWithItsAchievementAndEndingPages() {
        open { Navigator.navigateTo(it, NavigationEvent.ToCollection(R.id.navCollection, 101, CollectionPageType.DEFAULT)) }
        // The story comes from the backend replacement on other threads: wait for it.
        val shown = listOf("The Lighthouse Letters", "Hana Seo", app.getString(R.string.chat_screen_title_acheivement_board),
            app.getString(R.string.common_screen_label_ending_collection))
        // Up to 300 rounds of a 50 ms sleep plus an idle, skipped once every expected text is
        // shown.
        repeat(300) { if (!Screen.texts(main).containsAll(shown)) { Thread.sleep(50); idle() } }
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).containsAll(shown))
        // The achievement page lists the story's two badges, locked for a guest.
        repeat(100) { if (Screen.texts(main).count { it == "???" } < 2) { Thread.sleep(50); idle() } }
        // There must be exactly two locked "???" badges, not merely at least two.
        assertEquals(Screen.texts(main).toString(), 2, Screen.texts(main).count { it == "???" })
        // The ending page of a story still running shows no cards, and its total as not known yet.
        main.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        // Reaches the ending page's fragment through the nav host and its primary navigation
        // fragment; the result is null until that page's fragment exists and its view model has
        // published endings.
        val endings = {
            main.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
                .childFragmentManager.fragments.filterIsInstance<EndingCollectionFragment>().firstOrNull()?.viewModel?.endings?.value
        }
        val unknown = app.getString(R.string.chatendingcollection_screen_label_unknown_count_with_bar)
        // Waits for both the endings value and the unknown-count label, since either can arrive
        // first.
        repeat(100) { if (endings() == null || !Screen.texts(main).contains(unknown)) { Thread.sleep(50); idle() } }
        // The endings are an empty list, which differs from the null they hold before loading.
        assertEquals(emptyList<Any>(), endings())
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains(unknown))
    }

    @Test
    fun theTesterAdSwitchStoresTheTesterAdFlag() {
        // Navigates straight to the tester destination by id rather than through Navigator.
        open { it.navigate(R.id.navTester) }
        main.findViewById<DefaultMenuView>(R.id.menu_ad).switchView.performClick()
        // No idle runs between the click and this read, so the flag must be stored as the string
        // "true" during the click itself.
        assertEquals("true", app.getSharedPreferences("welnezo_pref", Context.MODE_PRIVATE).getString("testerAdEnable", null))
    }
}
