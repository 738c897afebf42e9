/*
 * Builds MainActivity directly with Robolectric instead of using the Launcher helpers. The test
 * moves the main looper forward by hand, taps the History item in the bottom navigation by finding
 * its text among the item views, and then looks through the Compose root's semantics tree for
 * clickables. The three topmost nodes, ordered left to right, are the toolbar icons, and tapping
 * the middle one must land on the search destination with its placeholder shown.
 */
package com.evnetra.welnezo.ui.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.fragment.NavHostFragment
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A user taps the search icon of the History tab's toolbar (store, search, notification): the search screen opens. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Each test gets its own backend through this rule.
     */
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theToolbarSearchIconOpensTheSearchScreen() {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // The looper advances only when told to, so each step is followed by an idle.
        looper.idleFor(Duration.ofSeconds(1))
        val nav = activity.findViewById<ViewGroup>(R.id.main_bottom_nav)
        val history = activity.getString(R.string.common_screen_title_history)
        (0 until nav.childCount).map { nav.getChildAt(it) }.first { it.hasText(history) }.performClick()
        looper.idleFor(Duration.ofSeconds(2))

        // The first child of the compose view is taken to be the Compose root, whose semantics
        // tree is searched.
        val root = activity.findViewById<ViewGroup>(R.id.compose_view).getChildAt(0) as RootForTest
        // Nodes of zero width are dropped before the three topmost are taken.
        val icons = root.semanticsOwner.rootSemanticsNode.clickables().filter { it.boundsInRoot.width > 0f }
            .sortedBy { it.boundsInRoot.top }.take(3).sortedBy { it.boundsInRoot.left }
        icons[1].config[SemanticsActions.OnClick].action!!.invoke()
        looper.idleFor(Duration.ofSeconds(2))

        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        assertEquals(R.id.navSearch, host.navController.currentDestination?.id)
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.search_screen_placeholder)))
    }

    /**
     * Collects nodes depth-first, each node before its descendants, keeping those with an OnClick
     * action.
     */
    private fun SemanticsNode.clickables(): List<SemanticsNode> =
        (if (config.contains(SemanticsActions.OnClick)) listOf(this) else emptyList()) + children.flatMap { it.clickables() }

    /**
     * Walks the view tree for a TextView whose text equals the given string.
     */
    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })
}
