package analytics

import android.os.Bundle
import com.evnetra.welnezo.analytics.google.GADebugTool
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Sends the app's events to Firebase Analytics. Debug builds also keep each event for the event viewer
 * (GADebugTool).
 */
object AnalyticsLogger {

    /**
     * Logs [event] with [params]; a pair with a null value is left out. Numbers keep their type, anything else is
     * sent as its text.
     */
    fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                null -> Unit
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        Firebase.analytics.logEvent(event, bundle)
        if (GADebugTool.isDebugBuild()) {
            GADebugTool.logEvent(event, *params)
        }
    }

    /** A screen was shown; logged as an event of that name. */
    fun logScreen(event: String) = logEvent(event)

    fun logScreenEvent(event: String) = logEvent(event)

    fun logViewEvent(event: String) = logEvent(event)

    fun trackEvent(event: String) = logEvent(event)

    /** A notification in the list was tapped: its category and the last part of its link. */
    fun sendNotificationClickEvent(category: String, link: String) =
        logEvent("touch_notification", "category" to category, "link" to link)
}
