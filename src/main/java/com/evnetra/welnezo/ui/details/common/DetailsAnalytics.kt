/*
 * Builds analytics events for the story detail screen and passes each one to
 * AnalyticsLogger.logEvent as an event name followed by key-value pairs. The story values fixed at
 * construction go into every event, and each method adds its own chapter, coin or purchase values.
 * The class keeps no state beyond those constructor values and purchaseFrom, so the methods can be
 * called in any order.
 */
package com.evnetra.welnezo.ui.details.common

import analytics.AnalyticsLogger
import com.evnetra.welnezo.analytics.google.GAConstant.ChapterPurchaseFromType
import com.evnetra.welnezo.model.types.PlayType

/**
 * Every event here carries the story name, storyId and playType.gaParam as content_type.
 */
abstract class DetailsAnalytics(
    val storyId: Int,
    val playType: PlayType,
    val storyName: String
) {

    /**
     * Only logViewEachChapterPurchasePopup sends this value, under the from key. The other
     * purchase events leave the source out.
     */
    val purchaseFrom = ChapterPurchaseFromType.DETAIL

    fun logTouchCommentButton(chapterId: Int?, chapter: Int?) {
        // A null chapterId or chapter is logged as the string all, so a tap that belongs to no
        // single chapter sends chapter_id all and chapter all. A present chapterId is turned into
        // a String, while a present chapter stays an Int.
        val cid = chapterId?.toString() ?: "all"
        val cc = chapter ?: "all"
        AnalyticsLogger.logEvent(
            event = "touch_comment_button",
            "story" to storyName,
            "story_id" to storyId,
            "chapter_id" to cid,
            "chapter" to cc,
            "where" to "detail",
            "content_type" to playType.gaParam
        )
    }

    /**
     * The coin argument goes out as full_coin and chapterCoin goes out as coin. A null
     * lastPreviewChapterIndex is passed through unchanged.
     */
    fun logTouchStartChapter(chapterId: Int, chapterIndex: Int, coin: Int, chapterCoin: Int, lastPreviewChapterIndex: Int?) {
        AnalyticsLogger.logEvent(
            event = "touch_start_chapter",
            "story" to storyName,
            "story_id" to storyId,
            "chapter_id" to chapterId,
            "chapter" to chapterIndex,
            "full_coin" to coin,
            "coin" to chapterCoin,
            "lastPreviewChapterIndex" to lastPreviewChapterIndex,
            "content_type" to playType.gaParam
        )
    }

    /**
     * Unlike the other events, story_id is sent here as a string, so 42 becomes "42".
     */
    fun logTouchLikeStory(like: Boolean) {
        AnalyticsLogger.logEvent(
            event = "touch_like_story",
            "story" to storyName,
            "story_id" to "$storyId",
            "like" to like,
            "content_type" to playType.gaParam
        )
    }

    fun logViewEachChapterPurchasePopup(chapterId: Int, chapter: Int, coin: Int, chapterCoin: Int) {
        AnalyticsLogger.logEvent(
            event = "view_each_chapter_purchase_popup",
            "story" to storyName,
            "story_id" to storyId,
            "chapter_id" to chapterId,
            "chapter" to chapter,
            "full_coin" to coin,
            "coin" to chapterCoin,
            "from" to purchaseFrom,
            "content_type" to playType.gaParam
        )
    }

    fun logTouchAllChapterPurchase(coin: Int, chapterCoin: Int) {
        AnalyticsLogger.logEvent(
            event = "touch_all_chapter_purchase",
            "story" to storyName,
            "story_id" to storyId,
            "full_coin" to coin,
            "coin" to chapterCoin,
            "content_type" to playType.gaParam
        )
    }

    /**
     * logPayTicketForAllChapter sends the same keys with the same argument mapping, so only the
     * event name separates a popup view from a payment.
     */
    fun logViewAllChapterPurchasePopup(coin: Int, chapterCoin: Int, purchasedChapter: Int, allChapter: Int) {
        AnalyticsLogger.logEvent(
            event = "view_all_chapter_purchase_popup",
            "story" to storyName,
            "story_id" to storyId,
            "full_coin" to coin,
            "coin" to chapterCoin,
            "purchased_chapter" to purchasedChapter,
            "chapter_coin" to allChapter,
            "content_type" to playType.gaParam
        )
    }

    fun logPayTicketForAllChapter(coin: Int, chapterCoin: Int, purchasedChapter: Int, allChapter: Int) {
        AnalyticsLogger.logEvent(
            event = "pay_ticket_for_all_chapter",
            "story" to storyName,
            "story_id" to storyId,
            "full_coin" to coin,
            "coin" to chapterCoin,
            "purchased_chapter" to purchasedChapter,
            "chapter_coin" to allChapter,
            "content_type" to playType.gaParam
        )
    }
}
