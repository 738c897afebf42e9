package com.evnetra.welnezo.ui.main.common

import analytics.AnalyticsLogger
import com.evnetra.welnezo.model.types.PlayType

/**
 * The analytics events the bottom tabs' toolbars and story lists send.
 */
object MainTabEventLog {

    fun touchNotificationTab() {
        AnalyticsLogger.logEvent("touch_notification_tab")
    }

    fun touchSearchTab() {
        AnalyticsLogger.logEvent("touch_search_tab")
    }

    fun touchStoreTab() {
        AnalyticsLogger.logEvent("touch_store_tab")
    }

    fun touchHomeNativeAd(section: String) {
        AnalyticsLogger.logEvent("touch_home_native_ad", "section" to section)
    }

    /** A null order or filter is sent as an empty string; the id and index are sent as text. */
    fun viewStoryThumbnail(
        section: String,
        storyName: String,
        storyId: Int,
        index: Int,
        order: String?,
        playType: PlayType,
        label: String,
        status: String,
        filter: String?
    ) {
        AnalyticsLogger.logEvent(
            "view_story_thumbnail",
            "story_id" to storyId.toString(),
            "section" to section,
            "story" to storyName,
            "index" to index.toString(),
            "label" to label,
            "order" to (order ?: ""),
            "filter" to (filter ?: ""),
            "status" to status,
            "content_type" to playType.gaParam
        )
    }
}
