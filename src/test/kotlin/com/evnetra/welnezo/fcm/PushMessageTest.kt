/*
 * Drives WelneZoFirebaseService directly. deliver builds the service through Robolectric and feeds
 * it a RemoteMessage with the given data pairs, and posted reads what the shadow
 * NotificationManager holds. assertOpens unwraps a notification's content PendingIntent to check
 * that it targets MainActivity with the push's scheme extra. Plain pushes are checked right after
 * delivery, while the image push is polled, since a worker posts it after fetching the image from
 * the backend replacement.
 */
package com.evnetra.welnezo.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push from FCM becomes a system notification whose tap opens the main screen on the push's link. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @get:Rule
    val backend = BackendRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun deliver(vararg data: Pair<String, String>) {
        // Each push gets a new service instance that is created but not bound, and only
        // onMessageReceived is called on it.
        val service = Robolectric.buildService(WelneZoFirebaseService::class.java).create().get()
        // The sender string only fills the builder's required target, and the data map carries
        // everything the service reads.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").apply { data.forEach { addData(it.first, it.second) } }.build())
    }

    private fun posted(): List<Notification> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    private fun Notification.assertOpens(scheme: String) {
        // savedIntent is the Intent the PendingIntent was made from, read without sending it.
        val tap = shadowOf(contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(scheme, tap.getStringExtra("scheme"))
    }

    @Test
    fun aPlainPushPostsItsNotificationAtOnce() {
        deliver("title" to "New episode", "body" to "Chapter 2 is out", "scheme" to "scheme://stories/101")
        // single() requires exactly one notification, already posted when deliver returns.
        val notification = posted().single()
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Chapter 2 is out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        notification.assertOpens("scheme://stories/101")
    }

    @Test
    fun aSecondPlainPushOpensItsOwnLink() {
        deliver("title" to "New episode", "body" to "Chapter 2 is out", "scheme" to "scheme://stories/101")
        deliver("title" to "New episode", "body" to "Chapter 3 is out", "scheme" to "scheme://stories/102")
        // The notification with Chapter 3's text must open link 102. This shows the second push's
        // intent did not take the first push's extras.
        posted().single { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "Chapter 3 is out" }
            .assertOpens("scheme://stories/102")
    }

    @Test
    fun aPushWithAnImageIsPostedByTheWorkerWithTheImage() {
        // As on a device, the app's process is named after its package (Robolectric leaves it null, and WorkManager
        // then leaves the work to JobScheduler, which runs nothing here).
        context.applicationInfo.processName = context.packageName
        deliver("body" to "Look", "image" to backend.url + "/images/popup1.png", "scheme" to "scheme://notification")
        // Not at once: WorkManager runs NotificationWorker, which loads the image first.
        assertEquals(0, posted().size)
        // Polls up to 100 rounds, each with 100 ms of real sleep and 100 ms of main-looper time,
        // giving about 10 seconds. Once a notification appears, the rounds stop sleeping.
        repeat(100) { if (posted().isEmpty()) Thread.sleep(100).also { Launcher.idle(Duration.ofMillis(100)) } }
        val notification = posted().single()
        // The data carries no title, so "Welnezo" is the title expected in its place.
        assertEquals("Welnezo", notification.extras.getString(Notification.EXTRA_TITLE))
        // The large icon is where the downloaded image is expected to land.
        assertNotNull(notification.getLargeIcon())
        notification.assertOpens("scheme://notification")
    }
}
