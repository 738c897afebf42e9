package analytics

import androidx.core.os.bundleOf
import com.evnetra.welnezo.analytics.google.GADebugTool
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Sends the app's analytics events to Firebase Analytics; parameters with a null value are left out. Debug builds
 * also record each event in [GADebugTool], where the debugger dialog shows it.
 */
object AnalyticsLogger {

    fun logEvent(eventName: String, vararg params: Pair<String, Any?>) {
        val present = params.filter { it.second != null }.toTypedArray()
        Firebase.analytics.logEvent(eventName, bundleOf(*present))
        if (GADebugTool.isDebugBuild()) {
            GADebugTool.logEvent(eventName, *params)
        }
    }

    fun logViewEvent(eventName: String) = logEvent(eventName)

    fun logScreen(eventName: String) = logEvent(eventName)

    fun logScreenEvent(eventName: String) = logEvent(eventName)

    fun trackEvent(eventName: String) = logEvent(eventName)

    fun sendNotificationClickEvent(category: String?, scheme: String) =
        logEvent("touch_notification", "category" to category, "scheme" to scheme)
}
