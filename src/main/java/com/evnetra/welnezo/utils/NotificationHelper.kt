/*
 * Posts heads-up notifications right away and schedules deferred ones through WorkManager.
 * showNotification builds a max-priority, auto-cancelling notification with the default
 * notification sound and an optional shrunken large icon, posting each under a fresh id.
 * scheduleNotification packs a title, body and story link into input data for NotificationWorker
 * and enqueues it after the given delay as unique work keyed by the story id.
 */
package com.evnetra.welnezo.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.evnetra.welnezo.R
import com.evnetra.welnezo.fcm.NotificationWorker
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object NotificationHelper {

    /**
     * Process-wide id counter; incrementAndGet makes the first id 1 and keeps ids distinct across
     * threads.
     */
    object NotificationIdHolder {
        @JvmField
        val nextId = AtomicInteger(0)
    }

    @JvmStatic
    fun showNotification(context: Context, title: String, body: String, bitmap: Bitmap?, pendingIntent: PendingIntent?) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(context, "CHANNEL_HEADS_UP")
        builder.setSmallIcon(R.drawable.i_app_bar_title)
        builder.setContentTitle(title)
        builder.setContentText(body)
        builder.setAutoCancel(true)
        builder.setSound(soundUri)

        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setContentIntent(pendingIntent)

        if (bitmap != null) {
            // Large bitmaps are scaled down to the platform's large-icon size before being
            // attached.
            val reducedBitmap = NotificationCompat.reduceLargeIconSize(context, bitmap)
            builder.setLargeIcon(reducedBitmap)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each call takes a new id, so earlier notifications stay instead of being replaced.
        notificationManager.notify(NotificationIdHolder.nextId.incrementAndGet(), builder.build())
    }


    @JvmStatic
    fun scheduleNotification(context: Context, id: Int, storyTitle: String, delayInMillis: Long) {


        val scheme = "scheme://stories/"

        val args = listOf(
            Pair("WORK_DATA_KEY_TITLE",
                String.format(context.resources.getString(R.string.push_screen_title_free_chapter_open), storyTitle)),
            Pair("WORK_DATA_KEY_BODY",
                String.format(context.resources.getString(R.string.push_screen_title_can_free_play_chapter), storyTitle)),
            Pair("WORK_DATA_KEY_SCHEME",
                "$scheme$id"))

        val data: Data = workDataOf(*args.toTypedArray())


        val workRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setInputData(data)
            .setInitialDelay(delayInMillis, TimeUnit.MILLISECONDS)
            .build()

        // REPLACE under the id's name means rescheduling the same story cancels its pending
        // request and restarts the delay, while other ids run independently.
        WorkManager.getInstance(context)
            .beginUniqueWork(id.toString(), ExistingWorkPolicy.REPLACE,
                workRequest).enqueue()

    }
}
