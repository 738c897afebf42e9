/*
 * Starts WebViewActivity twice through Robolectric: once with EXTRA_URL set to one of the
 * backend's pages and once with no extras. Each step idles for a fixed time before it looks at the
 * screen.
 */
package com.evnetra.welnezo.webview

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.Screen
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The in-app browser, started as the home banners start it (EXTRA_URL), shows the page and its menu; no URL, no screen. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Clears the frame-timing state the screens leave in ShadowChoreographer after each test.
     */
    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theBrowserShowsItsPageAndMenuAndClosesWithoutAUrl() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = "${backend.url}/event/1"
        val browser = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("EXTRA_URL", page)).setup().get()
        // Lets the activity's start-up work run before the loaded URL is read.
        Launcher.idle(Duration.ofSeconds(2))
        // The shadow WebView records the last URL it loaded, so this shows the extra reached
        // loadUrl unchanged.
        assertEquals(page, shadowOf(find(browser.window.decorView, WebView::class.java)!!).lastLoadedUrl)
        // Opens the menu through the view model rather than by a tap.
        browser.viewModel.toggleMenu()
        Launcher.idle(Duration.ofSeconds(1))
        assertTrue(Screen.texts(browser).contains(browser.getString(R.string.webview_screen_button_open_in_browser)))

        // The same activity started without EXTRA_URL finishes during setup and shows the common
        // error toast.
        val bare = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)).setup().get()
        assertTrue(bare.isFinishing)
        assertEquals(bare.getString(R.string.common_toast_title_error), ShadowToast.getTextOfLatestToast())
    }
}
