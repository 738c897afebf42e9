package com.evnetra.welnezo.ui.common.fragment

import analytics.ScreenTracker
import com.evnetra.welnezo.model.types.PlayType
import kotlin.math.min
import tracking.AnalyticsLogger

/**
 * Sends the analytics events for the buttons and banner on the chapter-finish screen. The story,
 * chapter and play type given here are attached to each event.
 */
class ChapterEventLogger (
    private val fragment: CommonFinishChapterFragment<*>,
    private val storyName: String,
    private val storyId: Int,
    private val chapterId: Int,
    private val playType: PlayType,
) {

    fun logNextChapterButton(label: String?) {
        // The "label" parameter is added only when a label is given. Either way, story is sent as
        // "storyName_chapterId", e.g. "Alice_12".
        label?.let {
            "${storyName}_${chapterId}".let { story ->
                AnalyticsLogger.logEvent("touch_next_chapter_button", "story" to story, "label" to label)
            }
        } ?: "${storyName}_${chapterId}".let { story ->
            AnalyticsLogger.logEvent("touch_next_chapter_button", "story" to story)
        }
    }

    fun logNotificationButton() {
        val screen = ScreenTracker.currentScreen
        AnalyticsLogger.logEvent("touch_notification_button_on", "screen" to screen, "story" to storyName, "story_id" to storyId.toString())
    }

    fun logPayTicketButton() {
        AnalyticsLogger.logEvent("touch_pay_ticket_button", "story" to "${storyName}_${chapterId}")
    }

    fun logAdBanner(url: String) {
        AnalyticsLogger.logEvent(
            "touch_ad_banner_in_chat",
            "story_id" to storyId.toString(),
            "story" to storyName,
            "chapter" to chapterId,
            "url" to url.substring(0, min(99, url.length))
        )
    }

    /**
     * "chapter_id" is the next chapter being bought, while "chapter" is the one just finished.
     */
    fun logTicketForNextChapter(nextChapterId: Int, coin: Int) {
        AnalyticsLogger.logEvent(
            "touch_ticket_for_next_chapter",
            "story" to storyName,
            "story_id" to storyId.toString(),
            "chapter_id" to nextChapterId.toString(),
            "chapter" to chapterId,
            "coin" to coin,
            "content_type" to playType.value,
        )
    }
}
