/*
 * Sends two analytics events to AnalyticsLogger as an event name plus key-value pairs. The
 * companion functions are @JvmStatic so Java can call them on the class, and numeric values are
 * converted to strings first.
 */
package com.evnetra.welnezo.ui.main.history

import analytics.AnalyticsLogger
import com.evnetra.welnezo.model.types.PlayType

class HistoryEventTracker {
    companion object {
        @JvmStatic
        fun trackWeekdayTabTouch(weekDay: String) = AnalyticsLogger.logEvent(
            "touch_weekday_tab",
            "section" to "요일_$weekDay"
        )

        /**
         * section is nullable and is passed through unchanged.
         */
        @JvmStatic
        fun trackStoryThumbnailView(
            index: Int,
            storyId: Int,
            playType: PlayType,
            story: String,
            section: String?
        ) = AnalyticsLogger.logEvent(
            "view_story_thumbnail",
            "section" to section,
            "story" to story,
            "story_id" to storyId.toString(),
            "index" to index.toString(),
            "content_type" to playType.gaParam
        )
    }
}
