/*
 * Signs a reader in, opens the home tab and checks that the texts Screen.texts reads from the
 * activity include a banner title, the new and ranking section titles, the reader's history title
 * formatted with the name "Reader" and a genre section. Matches are exact: each expected string
 * must equal one whole text in the list.
 */
package com.evnetra.welnezo.ui.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.request2.LoginParams
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The home tab's main page (a tall screen shows all its rows) for a signed-in reader: banners, sections, continue reading. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h5000dp")
class HomeMainTabTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Resets Robolectric's choreographer state after the test so its frame settings do not carry
     * over.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theMainTabShowsBannersSectionsAndContinueReading() {
        // signIn opens a main screen and signs in; openHome then opens a new main screen, so the
        // home loads for the signed-in reader.
        HomeTestSupport.signIn()
        val main = HomeTestSupport.openHome()
        // Read once, after openHome has seen at least three rows in the list.
        val texts = Screen.texts(main)
        // a banner, the genre sections, the main query's sections (new, ranking) and the reader's history with the reader's name
        listOf(
            "Salt and Stars", main.getString(R.string.home_screen_title_new_story), main.getString(R.string.home_screen_title_ranking),
            main.getString(R.string.home_screen_title_read_with_nickname, "Reader"), "Romance stories",
        ).forEach { assertTrue(it + " in " + texts, texts.contains(it)) }
    }
}
