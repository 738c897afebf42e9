package com.evnetra.welnezo.ui.playerreport

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.ui.novel.WebNovelReaderTest.Companion.waitFor
import com.evnetra.welnezo.utils.PermissionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The player report dialog of a reached final ending opens the backend's report page; the page's
 * bridge ("Android"), called as its page does: links open in the browser, a CTA button with a link opens it, anything
 * unreadable is ignored, and the report image downloads once storage may be written.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerReportBridgeTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    /** Taps the clickable Compose node in [root]'s window showing [text]; false when none shows yet. */
    @Test
    fun theReportPageOpensLinksAndDownloadsItsImage() {
        Launcher.signIn() // the reader has reached the final ending "Tide", which has a report
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen()
        // A reached final ending's report button opens this dialog with the ending's user-has-ending id.
        val report = PlayerReportDialog().apply { reportParams = PlayerReportDialog.ReportParams(1, 12, 120) }
        report.show(main.supportFragmentManager, "PlayerReportDialog")
        waitFor({ "report page" }) { report.dialog?.window?.decorView?.webView() != null }
        val web = report.dialog!!.window!!.decorView.webView()!!
        assertEquals("${backend.url}/report/12?excludeExtra=1", shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("Android") as PlayerReportWebAppInterface

        bridge.onWeb("${backend.url}/event/1")
        shadowOf(main).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("${backend.url}/event/1", it.dataString)
            assertTrue(it.hasCategory(Intent.CATEGORY_BROWSABLE))
        }
        bridge.playerReportButton("""{"event":"ctaButtonClick","link":"${backend.url}/store"}""")
        assertEquals("${backend.url}/store", shadowOf(main).nextStartedActivity.dataString)
        bridge.playerReportButton("""{"event":"ctaButtonClick"}""") // no link
        bridge.playerReportButton("""not json""")
        assertNull(shadowOf(main).nextStartedActivity)

        shadowOf(main.application).grantPermissions(*PermissionManager.LEGACY_STORAGE_PERMISSIONS)
        bridge.playerReportImage("${backend.url}/report/7.png")
        Launcher.idle(Duration.ofSeconds(1))
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        assertEquals("${backend.url}/report/7.png", shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
