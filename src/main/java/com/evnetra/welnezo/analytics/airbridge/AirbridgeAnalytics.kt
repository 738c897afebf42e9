package com.evnetra.welnezo.analytics.airbridge

import co.ab180.airbridge.Airbridge

/**
 * Airbridge events that web pages report through the bridge.
 */
object AirbridgeAnalytics {

    /** Web page event names that are also forwarded to Airbridge. */
    enum class EventNamesFromWebView(val eventName: String) {
        END_CHAPTER("end_chapter"),
        VIEW_STORY_DETAIL("view_story_detail"),
        START_CHAPTER("start_chapter"),
    }

    /**
     * Sends "start_chapter" labelled "<story>_<chapter>", the label the chat and novel screens use.
     */
    fun trackStartChapter(chapter: Int, storyName: String, action: String?) {
        Airbridge.trackEvent("start_chapter", action, "${storyName}_$chapter", null, null, null)
    }
}
