/*
 * Turns the app's notifications off through the NotificationManager shadow before opening Home,
 * then waits for the dialog fragment tagged "ComposeDialogFragment" to be showing. Its title is
 * matched among the Compose texts of the dialog's window. A click on the OK text must both dismiss
 * the dialog and leave POST_NOTIFICATIONS as the last permission the activity requested.
 */
package com.evnetra.welnezo.ui.main.home

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** With the app's notifications off, the home tab offers the push opt-in dialog once; its OK asks for the notification permission. */
@RunWith(RobolectricTestRunner::class)
class PushOptInDialogTest {

    @get:Rule
    val backend = com.evnetra.welnezo.testing.BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    @Test
    fun theOptInDialogShowsWhileNotificationsAreOffAndItsOkRequestsThePermission() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A new user whose device has the app's notifications off.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = HomeTestSupport.openHome()
        // dialog() counts the fragment only while its dialog is showing, so it returns null after
        // dismissal even if the fragment is still held by the manager.
        fun dialog() = HomeTestSupport.dialog(main.supportFragmentManager, "ComposeDialogFragment")?.takeIf { it.dialog?.isShowing == true }
        HomeTestSupport.waitUntil { dialog() != null }
        val window = dialog()!!.requireDialog().window!!.decorView
        assertTrue(HomeTestSupport.composeTexts(window).toString(),
            HomeTestSupport.composeTexts(window).contains(main.getString(R.string.push_screen_title_receive_alarm)))

        HomeTestSupport.clickCompose(window, main.getString(R.string.common_popup_title_push_confirm_ok))
        HomeTestSupport.waitUntil { dialog() == null }
        assertEquals(null, dialog())
        // Compared as a whole list, so any extra permission in the same request fails the check.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }
}
