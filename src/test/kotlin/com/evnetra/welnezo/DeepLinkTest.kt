/*
 * Drives the app's link handling on the main screen, with the backend replacement serving
 * responses. Two tests open the main activity from a link and poll until the expected navigation
 * destination is reached. The third calls Navigator.handleDeepLink directly and reads the last
 * destination id from the MainActivity intent it starts. ShadowChoreographer is reset after each
 * test, so frame settings do not carry over between tests.
 */
package com.evnetra.welnezo

import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.details.DetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The app's links ("scheme://<host>/<id>") open their screens; an unknown host is left to the caller. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * A fresh backend replacement runs for each test, answering the requests these screens make.
     */
    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun aLinkOpenedFromOutsideShowsItsStory() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen("scheme://stories/101")
        // The activity's primary navigation fragment is the nav host. Its child manager's primary
        // navigation fragment is the screen currently shown.
        val screen = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
        assertEquals(R.id.mainNavDetails, Launcher.navController(main).currentDestination?.id)
        assertTrue(screen is DetailsFragment)
    }

    @Test
    fun aCommentLinkOpensItsStorysCommentsAtTheComment() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        // Returns the destination once it equals until, or after 100 rounds of about 100 ms. If
        // the link never lands, the assert then fails with whatever destination was reached
        // instead.
        fun destinationAfter(link: String, until: Int): Int? {
            val main = Launcher.openMainScreen(link)
            // Sleeping lets background work answer; Launcher.idle then runs the main thread for
            // the same 100 ms.
            repeat(100) { if (Launcher.navController(main).currentDestination?.id != until) Thread.sleep(100).also { Launcher.idle(java.time.Duration.ofMillis(100)) } }
            return Launcher.navController(main).currentDestination?.id
        }
        // The comment's replies, on the comments of story 101; a web novel's link without a comment: its comments.
        assertEquals(R.id.navReplies, destinationAfter("scheme://comment/101/1", R.id.navReplies))
        assertEquals(R.id.navComments, destinationAfter("scheme://web-novel-comment/201", R.id.navComments))
    }

    @Test
    fun eachHostRoutesToItsScreen() {
        val main = Launcher.openMainScreen()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        fun destinationOf(link: String, loginSupport: Boolean = false): Int {
            // Drains intents already started, so the next nextStartedActivity is the one this link
            // produced.
            while (app.nextStartedActivity != null) Unit
            // handleDeepLink returns true for a host it routes. The link itself is passed as the
            // assertion message.
            assertTrue(link, Navigator.handleDeepLink(main, link, loginSupport, ""))
            val intent = app.nextStartedActivity!!
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            // The destination is the last id of the NavController deep-link id array carried by
            // the intent.
            return intent.getIntArrayExtra(NavController.KEY_DEEP_LINK_IDS)!!.last()
        }
        // Each link is paired with the expected last deep-link id. "stories/x" (a non-numeric id)
        // and "home" both expect the graph id R.id.main_nav_graph.
        mapOf(
            "scheme://stories/7" to R.id.mainNavDetails,
            "scheme://stories/x" to R.id.main_nav_graph,
            "scheme://chat/7" to R.id.mainNavDetails,
            "scheme://comment/7" to R.id.mainNavDetails,
            "scheme://web-novel" to R.id.mainBottomNavWebNovelTab,
            "scheme://web-novel/8" to R.id.mainNavWebNovelDetails,
            "scheme://web-novel-comment/8" to R.id.mainNavWebNovelDetails,
            "scheme://play-web-novel/8" to R.id.mainNavWebNovelDetails,
            "scheme://home" to R.id.main_nav_graph,
            "scheme://profile" to R.id.navProfileDetail,
            "scheme://more" to R.id.mainNavProfile,
            "scheme://ticket" to R.id.navStore,
            "scheme://store/coin" to R.id.navStore,
            "scheme://notification" to R.id.navNotification,
            "scheme://notice/3" to R.id.navNotice,
            "scheme://storage/1" to R.id.navCollection,
            "scheme://pushSetting" to R.id.navSettingNotification,
            "scheme://more-stories/web-contest-winners" to R.id.navMoreStories,
            "scheme://story-game" to R.id.mainBottomNavStoryGame,
            "scheme://story-game/5" to R.id.navStoryGameDetails,
            "scheme://myStory" to R.id.mainBottomNavHistory,
            "scheme://interactive" to R.id.mainBottomNavNovelTab,
            "scheme://setting" to R.id.navSetting,
        ).forEach { (link, destination) -> assertEquals(link, destination, destinationOf(link)) }
        // With loginSupport true, profile and ticket route to the login screen instead of
        // navProfileDetail and navStore.
        assertEquals(R.id.navLogin, destinationOf("scheme://profile", loginSupport = true))
        assertEquals(R.id.navLogin, destinationOf("scheme://ticket", loginSupport = true))

        // An unknown host returns false and starts no activity, leaving the link to the caller.
        assertFalse(Navigator.handleDeepLink(main, "scheme://unknown/1", false, ""))
        assertEquals(null, app.nextStartedActivity)
    }
}
