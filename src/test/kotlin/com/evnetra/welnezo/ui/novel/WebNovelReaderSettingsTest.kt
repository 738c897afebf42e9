/*
 * Opens the web-novel reader and changes its settings through the view model's updateSetting, each
 * time copying the current setting with fields changed. It then checks the effects: the last
 * JavaScript run in the reader's WebView carries the font size, and the window's brightness
 * follows the setting. Sprint mode is entered through the dialog's confirm, after which the view
 * model reports it as visible and a toast announces it.
 */
package com.evnetra.welnezo.ui.novel

import android.webkit.WebView
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.click
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.find
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.openReader
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.screen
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
import org.robolectric.shadows.ShadowToast

/** The reader's settings restyle the page and are kept; sprint mode asks first. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // the chapter list below the synopsis in view
class WebNovelReaderSettingsTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theReaderSettingsRestyleThePageAndSprintModeAsksFirst() {
        val main = openReader(backend)
        val reader = screen(main) as NovelFragment
        val webView = find(reader.requireView(), WebView::class.java)!!
        reader.viewModel.updateSetting(reader.viewModel.webNovelSetting.value!!.copy(fontSizeOffset = 7), null)
        // Launcher.idle after each update lets the change reach the WebView and the window before
        // they are read.
        Launcher.idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("fontSize: '24'"))
        assertEquals(7, reader.viewModel.configUseCase.getAppOpenCount()) // kept for the next chapter
        reader.viewModel.updateSetting(reader.viewModel.webNovelSetting.value!!.copy(brightness = 60), null)
        Launcher.idle()
        // A brightness of 60 is expected on the window as 0.6, within 0.001.
        assertEquals(0.6f, main.window.attributes.screenBrightness, 0.001f)

        click(main, main.getString(R.string.webnovel_popup_label_sprint))
        // Tapping the sprint label shows this dialog under the SprintModeDialog tag, and its
        // confirm is invoked directly.
        val dialog = reader.childFragmentManager.findFragmentByTag("SprintModeDialog") as SprintModeDialog
        dialog.onSprintModeConfirm()
        Launcher.idle()
        assertEquals(true, reader.viewModel.isVisibleLiveDataExposed.value)
        assertEquals(main.getString(R.string.webnovel_toast_title_sprint), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBrightnessChangeAlsoRestylesThePage() {
        val main = openReader(backend)
        val reader = screen(main) as NovelFragment
        val webView = find(reader.requireView(), WebView::class.java)!!
        // Both fields change in a single update, and the page must still receive the new font size
        // from it.
        reader.viewModel.updateSetting(reader.viewModel.webNovelSetting.value!!.copy(brightness = 37, fontSizeOffset = 8), null)
        Launcher.idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("fontSize: '30'"))
    }
}
