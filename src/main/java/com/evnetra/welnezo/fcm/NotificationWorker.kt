/*
 * Builds and shows a push notification from WorkManager input data, loading the image first when
 * one is given. Title, body, image URL and scheme are read from input data, and the scheme is put
 * on a MainActivity intent. NotificationHelper then shows the text, the bitmap or null, and the
 * tap intent.
 */
package com.evnetra.welnezo.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.request2.PreferenceStore
import com.bumptech.glide.Glide
import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R
import com.evnetra.welnezo.utils.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class NotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val configUseCase: PreferenceStore
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        // Nothing is shown unless the stored preference reports notifications as enabled.
        if (configUseCase.isNotified()) {
            // Keys and title fallback match those written by WelneZoFirebaseService.
            val title = inputData.getString("WORK_DATA_KEY_TITLE")
                ?: applicationContext.getString(R.string.common_screen_title_welnezo)
            val message = inputData.getString("WORK_DATA_KEY_BODY") ?: ""
            val imageUrl = inputData.getString("WORK_DATA_KEY_IMAGE")
            var scheme = inputData.getString("WORK_DATA_KEY_SCHEME")

            val intent = Intent(applicationContext, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // When the push had no scheme, the intent carries no "scheme" extra.
                scheme?.let { putExtra("scheme", it) }
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification reuse the same
            // PendingIntent and replace its extras.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                applicationContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // get() blocks until Glide finishes, so it runs on the IO dispatcher; a failed load
            // throws out of doWork. A push without an image (the free-chapter reminder) loads none.
            val bitmap = if (imageUrl == null) null else withContext(Dispatchers.IO) {
                Glide.with(applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
            }

            // A null bitmap means NotificationHelper shows a notification without an image.
            NotificationHelper.showNotification(applicationContext, title, message, bitmap, pendingIntent)
        }

        // Success is returned whether or not a notification was shown, so WorkManager does not
        // retry.
        Result.success()
    }
}
