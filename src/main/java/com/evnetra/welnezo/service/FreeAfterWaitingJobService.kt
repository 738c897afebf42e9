/*
 * Runs as a scheduled job that may post a notification telling the user a story can be read for
 * free after waiting. It first checks the app's stored push switch and then the system
 * notification state, and only then reads the story id and title from the job extras. The
 * notification opens `MainActivity` with a stories scheme link for that id. All work happens
 * inside `onStartJob`, which returns false, so the system treats the job as already finished.
 */
package com.evnetra.welnezo.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.evnetra.welnezo.MainActivity
import com.evnetra.welnezo.R

import javax.inject.Inject

import notification.NotificationIds

import preference.PreferenceService

import service.BaseJobService

class FreeAfterWaitingJobService : BaseJobService() {
  @Inject lateinit var preferenceService: PreferenceService
  override fun onStartJob(jobParameters: JobParameters?): Boolean {
    // A missing "pushEnable" key counts as enabled.
    if (preferenceService.preferences.getBoolean("pushEnable", true)) {
      val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      // On O and later, push is off if app notifications are blocked or if "CHANNEL_ALL" exists
      // with importance NONE; a missing channel counts as on. On N, only the app-level switch
      // matters, and below N push is always on.
      val isPushEnable: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (notificationManager.areNotificationsEnabled() == false) {
          false
        } else {
          val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
          val channel = manager.getNotificationChannel("CHANNEL_ALL")
          if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) false else true
        }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        notificationManager.areNotificationsEnabled()
      } else {
        true
      }
      if (isPushEnable) {
        val storyId = jobParameters?.extras?.getInt("SCHEDULER_STORY_ID")
        val storyName = jobParameters?.extras?.getString("SCHEDULER_STORY_TITLE")
        // No notification is posted when the job parameters or their extras are null.
        storyId?.let {
          val resultIntent = Intent(this@FreeAfterWaitingJobService, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("scheme", "scheme://stories/$it")
          }
          // The story id is the request code, so `FLAG_CANCEL_CURRENT` replaces only an earlier
          // pending intent for the same story.
          val resultPendingIntent = PendingIntent.getActivity(this@FreeAfterWaitingJobService, it, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
          val builder = NotificationCompat.Builder(this@FreeAfterWaitingJobService, "CHANNEL_ALL").apply {
            setSmallIcon(R.drawable.icon_notification)
            setContentTitle(String.format(resources.getString(R.string.free_after_waiting_notification_title), storyName))
            setContentText(String.format(resources.getString(R.string.free_after_waiting_notification_content), storyName))
            setColor(getColor(R.color.p_r_i_m_a_r_y500))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            setAutoCancel(true)
            setContentIntent(resultPendingIntent)
          }
          val manager = NotificationManagerCompat.from(this@FreeAfterWaitingJobService)
          // The shared counter gives each notification a new id, so several stories stack instead
          // of overwriting each other.
          manager.notify(NotificationIds.counter.incrementAndGet(), builder.build())
        }
      }
    }
    return false
  }

  /**
   * Returning false asks the system not to reschedule a stopped job.
   */
  override fun onStopJob(jobParameters: JobParameters?): Boolean {
    return false
  }
}
