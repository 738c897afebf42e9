package com.evnetra.welnezo.analytics.airbridge

import co.ab180.airbridge.Airbridge

/**
 * Airbridge events the app sends itself or forwards from its web pages.
 */
object AirbridgeAnalytics {

    /**
     * Event names that web pages may log through the bridge and that are also sent to Airbridge.
     */
    enum class EventNamesFromWebView(val eventName: String) {
        END_CHAPTER("end_chapter"),
        VIEW_STORY_DETAIL("view_story_detail"),
        START_CHAPTER("start_chapter"),
    }

    /**
     * Sends "start_chapter" labelled "<story>_<chapter>", as "end_chapter" is labelled.
     */
    fun trackStartChapter(chapter: Int, story: String, value: Number?) {
        Airbridge.trackEvent("start_chapter", null, "${story}_$chapter", value, null, null)
    }
}
