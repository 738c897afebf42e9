/*
 * Callback that reports a close touch on the free-chapter notification popup.
 */
package com.evnetra.welnezo.ui.details

import app.welnezo.ending.StoryUpdateEvent

class CloseNotiPopupAction(private val fragment: DetailsFragment, private val event: StoryUpdateEvent) : () -> Unit {
    override fun invoke() {
        // Nothing is sent when eventSender is null, and non-FreeChapterNotification events fail
        // the cast.
        fragment.eventSender?.sendPopupEvent("touch_free_chapter_noti_popup_close", (event as StoryUpdateEvent.FreeChapterNotification).eventParams)
    }
}
