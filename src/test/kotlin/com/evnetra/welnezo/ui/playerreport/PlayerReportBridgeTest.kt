package com.evnetra.welnezo.ui.playerreport

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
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
 * The player report page's bridge ("Android"), called as its page does: links open in the browser, a CTA button with
 * a link opens it, anything unreadable is ignored, and the report image downloads once storage may be written.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerReportBridgeTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /** The report dialog's part: a fragment holding the permission manager and the page's WebView. */
    class Host : Fragment() {
        val permissions = PermissionManager(this)
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = WebView(requireContext())
    }

    @Test
    fun theReportPageOpensLinksAndDownloadsItsImage() {
        Launcher.openMainScreen() // the first start restarts the splash in the user's language
        val main = Launcher.openMainScreen()
        val host = Host()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val bridge = PlayerReportWebAppInterface(main, host.requireView() as WebView, "Salt and Stars", 201, host.permissions)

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
