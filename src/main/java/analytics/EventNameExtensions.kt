package analytics

/**
 * Logs the event named by this string, with the given params, through AnalyticsLogger.
 */
fun String.logEvent(vararg params: Pair<String, Any?>) = AnalyticsLogger.logEvent(this, *params)

/**
 * Logs the event named by this string with no params.
 */
fun String.logSimpleEvent() = AnalyticsLogger.logEvent(this)
