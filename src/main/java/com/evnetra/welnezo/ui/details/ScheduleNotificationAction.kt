/*
 * Confirm handler for the free-chapter notification popup. It schedules a notification with the
 * story's title and time, logs the confirm touch, and marks the story as scheduled in the main
 * view model's notification store.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.utils.NotificationHelper
import app.welnezo.ending.StoryUpdateEvent

class ScheduleNotificationAction(private val fragment: DetailsFragment, private val event: StoryUpdateEvent) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        // Any other event type throws here, before anything is scheduled or logged.
        val notification = event as StoryUpdateEvent.FreeChapterNotification
        NotificationHelper.schedule(context, notification.storyId, notification.title, notification.scheduledAt)
        fragment.eventSender?.sendPopupEvent("touch_free_chapter_noti_popup_confirm", (event as StoryUpdateEvent.FreeChapterNotification).eventParams)
        val model = fragment.mainViewModel
        val storyId = (event as StoryUpdateEvent.FreeChapterNotification).storyId
        model.notificationStore.markScheduled(storyId)
    }
}
