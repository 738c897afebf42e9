/*
 * Logs story-purchase analytics events for touch, view, success, failure and cancel. Each event
 * carries the same parameter set, built from the constructor values.
 */
package com.evnetra.welnezo.ui.freepass

import analytics.AnalyticsLogger

internal class PurchaseTouchEvent(
    private val storyName: String,
    private val storyId: Int,
    private val fullPrice: Int,
    private val price: Int,
    private val lastPreviewChapterIndex: Int?,
    private val from: String
) {


    fun trackTouchPurchaseStory () {
        // getParams builds a fresh array on each call, and the spread operator passes it as a new
        // vararg list for each event.
        AnalyticsLogger.logEvent("touch_purchase_story", *getParams())
    }

    fun logEvent() {
        AnalyticsLogger.logEvent("view_purchase_story", *getParams())
    }

    fun logPurchaseSuccessEvent() {
        AnalyticsLogger.logEvent("purchase_story_success", *getParams())
    }

    fun failPurchaseEvent() {
        AnalyticsLogger.logEvent("purchase_story_failure", *getParams())
    }

    fun logCancelPurchaseEvent() {
        AnalyticsLogger.logEvent("purchase_story_cancel", *getParams())
    }

    /**
     * All values are sent as strings. A null lastPreviewChapterIndex is reported as 0, and is_coin
     * is always "true".
     */
    private fun getParams() = arrayOf(
        "story" to storyName,
        "story_id" to storyId.toString(),
        "full_price" to fullPrice.toString(),
        "price" to price.toString(),
        "lastPreviewChapterIndex" to (lastPreviewChapterIndex ?: 0).toString(),
        "from" to from,
        "is_coin" to true.toString()
    )

}
