/*
 * Receives Firebase Cloud Messaging pushes, signals FcmEvent observers and shows a notification
 * when the stored preference allows it. A push with an image URL is handed to NotificationWorker
 * through WorkManager. Any other push is shown right away with the same MainActivity intent,
 * scheme extra and title fallback.
 */
package com.evnetra.welnezo.fcm

import android.content.Intent
import android.app.PendingIntent
import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.request2.PreferenceStore
import com.google.firebase.messaging.RemoteMessage
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.utils.NotificationHelper
import event.Event2
import javax.inject.Inject

class WelneZoFirebaseService : HiltFirebaseMessagingService() {
    @Inject
    lateinit var configUseCase: PreferenceStore

    /**
     * Token refreshes are ignored. Nothing here stores or sends the new token.
     */
    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The event is posted for every incoming message, even when notifications are disabled.
        // postValue lets this callback thread hand the value to main-thread observers.
        FcmEvent.notificationMarkEvent.value.postValue(Event2(Unit))

        configUseCase.setNotifyFlag(true)

        if (configUseCase.isNotified()) {
            var title = message.data["title"]
            val body = message.data["body"]
            val imageUrl = message.data["image"]
            val scheme = message.data["scheme"]

            // With an image the notification is built in a worker so the bitmap can be downloaded first
            imageUrl?.let {
                val imageUri = Uri.parse(it)
                // A missing scheme is stored as null, so the worker's getString returns null and
                // it adds no extra.
                val data = workDataOf(
                    "WORK_DATA_KEY_TITLE" to (title ?: getString(R.string.common_screen_title_welnezo)),
                    "WORK_DATA_KEY_BODY" to (body ?: ""),
                    "WORK_DATA_KEY_IMAGE" to imageUri.toString(),
                    "WORK_DATA_KEY_SCHEME" to scheme,
                )
                val mediaRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
                    .setInputData(data)
                    .build()
                // This is a single one-time request. Each image push enqueues its own worker, with
                // no unique name.
                WorkManager.getInstance(this).beginWith(listOf(mediaRequest)).enqueue()
            } ?: run {
                val intent = Intent(this, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    scheme?.let { putExtra("scheme", it) }
                }
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // The text-only path uses the same title and body fallbacks as the worker path.
                NotificationHelper.showNotification(this, title ?: getString(R.string.common_screen_title_welnezo), body ?: "", null, pendingIntent)
            }
        }
    }
}
