package com.evnetra.welnezo.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push reaches the app's messaging service through the manifest and shows a notification; one with an image is
 * drawn by NotificationWorker, which WorkManager builds from the app's own configuration (its worker factory).
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun aPushShowsANotificationAndOneWithAnImageShowsItFromTheWorker() {
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        // On a device the app's process is named after its package, and there WorkManager runs work at once.
        app.applicationInfo.processName = app.packageName
        val fcm = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(WelneZoFirebaseService::class.java.name, fcm.single().serviceInfo.name)
        val service = Robolectric.buildService(WelneZoFirebaseService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(message("title" to "New chapter", "body" to "Read it now", "scheme" to "scheme://stories/8"))
        assertEquals("New chapter", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))

        service.onMessageReceived(message("title" to "With a picture", "image" to "${backend.url}/images/cover"))
        val deadline = System.currentTimeMillis() + 10_000 // the worker runs on WorkManager's threads
        while (notifications.allNotifications.size < 2 && System.currentTimeMillis() < deadline) {
            Launcher.idle()
            Thread.sleep(50)
        }
        val withImage = notifications.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "With a picture" }
        assertNotNull(withImage.getLargeIcon())
    }

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
}
