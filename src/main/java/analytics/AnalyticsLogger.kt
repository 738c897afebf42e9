package analytics

import analytics2.AnalyticsProvider
import android.os.Bundle
import com.evnetra.welnezo.analytics.google.GADebugTool

object AnalyticsLogger {

    /**
     * Sends one Firebase Analytics event. Null-valued params are left out; whole numbers go as
     * longs, fractions as doubles and everything else as its string form.
     */
    fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        AnalyticsProvider.getAnalytics().logEvent(event, bundle)

        // Debug builds also keep the event for the in-app event viewer.
        if (GADebugTool.isDebugBuild()) {
            GADebugTool.logEvent(event, *params)
        }
    }

    /** Logs a tap on an in-app notification: its category and the last segment of its link. */
    fun sendNotificationClickEvent(category: String, target: String) =
        logEvent("touch_notification", "category" to category, "target" to target)

    /**
     * Logs [campaignId] (the event name) on a time-sale package: its full and sale prices, product,
     * whether the sale counts from the first visit ("relative") or to a fixed end ("absolute"),
     * whether it is discounted, and the time left.
     */
    fun sendTimeSaleEvent(
        productPrice: Int,
        campaignId: String,
        productId: String,
        condition: String,
        immediatePrice: Int,
        isDiscount: Boolean,
        remainedTime: String,
    ) = logEvent(
        campaignId,
        "product_price" to productPrice,
        "product_id" to productId,
        "condition" to condition,
        "immediate_price" to immediatePrice,
        "is_discount" to isDiscount.toString(),
        "remained_time" to remainedTime,
    )
}
