package tracking

import analytics.AnalyticsLogger

/**
 * Sends a parameterless analytics event by name, such as the main screen's bottom tab touches.
 */
object TrackingEvents {
    fun send(event: String) {
        AnalyticsLogger.logEvent(event)
    }
}
