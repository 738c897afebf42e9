/*
 * The test opens a chapter's comments through CommentsScreen, then reads the result in two places.
 * One is the reader's flags in the backend's data, read by reflection. The other is the shadow
 * activity's last permission request. The opt-in sheet is Compose content inside a DialogFragment,
 * so its texts and its button are reached through HomeTestSupport on the dialog window's decor
 * view.
 */
package com.evnetra.welnezo.ui.comment

import android.Manifest
import android.app.NotificationManager
import androidx.fragment.app.DialogFragment
import com.evnetra.welnezo.R
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.ui.main.home.HomeTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * With comment pushes off, a posted comment offers the push opt-in sheet; turning alarms on there turns the reader's
 * comment pushes on at the server and asks for the notification permission.
 */
@RunWith(RobolectricTestRunner::class)
class CommentPushOptInTest {

    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    private val screen = CommentsScreen(backend)

    /** The reader's [flag] in the backend's data. */
    private fun reader(flag: String): Boolean {
        // Method names are called by reflection, so the test needs no static type for the data.
        // The reader is the first user. For org.json, optBoolean gives false when the flag is
        // missing.
        val users = backend.data().let { it.javaClass.getMethod("getJSONArray", String::class.java).invoke(it, "users") }
        val reader = users.javaClass.getMethod("getJSONObject", Int::class.javaPrimitiveType).invoke(users, 0)
        return reader.javaClass.getMethod("optBoolean", String::class.java).invoke(reader, flag) as Boolean
    }

    @Test
    fun aPostedCommentOffersTheOptInWhichTurnsCommentPushesOn() = with(screen) {
        openChapterComments()
        // Notifications are turned off after the screen opens and before the send, because the
        // sheet is expected in response to that send.
        shadowOf(main.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        send("A comment to be told about")
        val sheet = shown<DialogFragment>("ComposeBottomSheetDialogFragment")
        waitFor { sheet.dialog?.isShowing == true }
        val window = sheet.requireDialog().window!!.decorView
        // The dialog can already be showing before its Compose content has produced any text, so
        // the test waits for texts before checking the title.
        waitFor { HomeTestSupport.composeTexts(window).isNotEmpty() }
        assertEquals(HomeTestSupport.composeTexts(window).toString(), true, HomeTestSupport.composeTexts(window).any { it.contains(main.getString(R.string.common_popup_title_off_alarm)) })

        HomeTestSupport.clickCompose(window, main.getString(R.string.common_screen_button_turn_on_alarm))
        // The flags change at the server after the click, so both are polled before being
        // compared.
        waitFor { reader("nestedCommentPushEnabled") && reader("commentLikePushEnabled") }
        assertEquals(true to true, reader("nestedCommentPushEnabled") to reader("commentLikePushEnabled"))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }
}
