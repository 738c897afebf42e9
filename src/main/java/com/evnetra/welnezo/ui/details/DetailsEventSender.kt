/*
 * Builds named analytics events for an interactive story's detail screen and sends each one
 * through AnalyticsLogger.logEvent as an event name plus key-value parameter pairs. The class
 * passes its story name and id, together with PlayType.Interactive, up to DetailsAnalytics, and
 * its methods read storyName and storyId from there. Each call logs at once and keeps no state of
 * its own.
 */
package com.evnetra.welnezo.ui.details

import com.evnetra.welnezo.model.PurchasedTicket
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.details.common.DetailsAnalytics
import analytics.AnalyticsLogger
import analytics.ScreenTracker

class DetailsEventSender(
    storyName: String,
    storyId: Int
): DetailsAnalytics(storyId, PlayType.Interactive, storyName) {
    fun trackEndingCollectionTouch(where: String) {
        AnalyticsLogger.logEvent(event = "touch_ending_collection",
            "story" to storyName,
            "where" to where)
    }

    fun trackChapterEvent(id: String, chapterOrder: Int?) {
        // The story value joins the name and the order with an underscore, so "Tale" and 3 give
        // "Tale_3". A null order is rendered by the string template as "Tale_null".
        AnalyticsLogger.logEvent(event = id, "story" to "${storyName}_${chapterOrder}")
    }

    fun trackReplayEvent(id: String, isReplay: Boolean) {
        AnalyticsLogger.logEvent(event = id,
            "story_id" to storyId.toString(),
            "story" to storyName,
            "is_replay" to isReplay.toString())
    }

    fun trackTimeLeapButtonTouch(chapterOrder: Int) {
        AnalyticsLogger.logEvent(event = "touch_time_leap_button_bottom_sheet", "story" to "${storyName}_${chapterOrder}")
    }

    /**
     * Logs the same event name as trackTimeLeapButtonTouch, but keeps story and chapter as
     * separate parameters. It also adds the screen read from ScreenTracker at call time. The
     * chapter is passed as an Int, not a string.
     */
    fun trackTimeLeapBottomSheetEvent(chapterOrder: Int, when_: String, isTimeLeapFree: Boolean) {
        AnalyticsLogger.logEvent(
            event = "touch_time_leap_button_bottom_sheet",
            "story" to storyName,
            "chapter" to chapterOrder,
            "when" to when_,
            "screen_name" to ScreenTracker.currentScreen,
            "is_time_leap_free" to isTimeLeapFree.toString()
        )
    }

    /**
     * A ticket spent on a chapter: "pay_ticket_all" with the story and chapter, then the time-leap
     * or next-chapter event.
     */
    fun sendBuyAllTicketEvent(storyId: Int, purchasedTicket: PurchasedTicket) {
        AnalyticsLogger.logEvent(event = "pay_ticket_all",
            "ticket" to purchasedTicket.number.toString(),
            "story" to "${storyName}_${purchasedTicket.index}")
        // The name depends on isRestart: true gives "pay_ticket_for_time_leap", false gives
        // "pay_ticket_for_next_chapter". The storyId parameter here shadows the inherited one, so
        // the caller's value is the one logged.
        AnalyticsLogger.logEvent(
            event = "pay_ticket" + if (purchasedTicket.isRestart) "_for_time_leap" else "_for_next_chapter",
            "ticket" to purchasedTicket.number,
            "story" to storyName,
            "story_id" to storyId.toString(),
            "chapter" to purchasedTicket.index
        )
    }

    /**
     * storyId here is the argument, which shadows the inherited one, so the id logged is the
     * caller's.
     */
    fun sendPopupEvent(id: String, storyId: Int) {
        AnalyticsLogger.logEvent(event = id, "story" to storyName, "story_id" to storyId.toString())
    }

    fun sendTouchMenuButtonEvent(chapterIndex: Int, hasNewBadge: Boolean) {
        AnalyticsLogger.logEvent(event = "touch_menu_button",
            "story" to "${storyName}_${chapterIndex}",
            "new_badge" to hasNewBadge.toString())
    }

    fun sendTouchShowMoreEditorEvent() {
        AnalyticsLogger.logEvent(event = "touch_show_more_editor", "story" to storyName)
    }

    fun sendViewOptInBottomSheetEvent(storyId: Int, type: OptInBottomSheetType) {
        AnalyticsLogger.logEvent(event = "view_opt_in_bottomsheet",
            "story_id" to storyId.toString(),
            "type" to type.paramId)
    }

    /**
     * paramId is the value sent under "type" by sendViewOptInBottomSheetEvent.
     */
    enum class OptInBottomSheetType(val paramId: String) {
        LIKE("like"),
        COMMENT("comment");
    }
}
