package logging

import android.os.SystemClock
import timber.log.Timber

/**
 * Timing log of the app's start-up flows (StartApp, StartStory, StartChapter). A flow is timed
 * from start(flow) to end(flow); a step inside it is named by its type ("screen", "ui", "api"),
 * its class and its name, and is timed from start to end. Every line goes to Timber with the time
 * since the flow started.
 */
object EventLog {
    private val startTimes = mutableMapOf<String, Long>()

    @Synchronized
    fun start(flow: String) {
        startTimes[flow] = SystemClock.elapsedRealtime()
        write(flow, "start")
    }

    @Synchronized
    fun end(flow: String) {
        write(flow, "end")
        startTimes.remove(flow)
    }

    @Synchronized
    fun start(flow: String, type: String, className: String, name: String) {
        startTimes[stepKey(flow, type, className, name)] = SystemClock.elapsedRealtime()
        write(flow, "start $type $className $name")
    }

    /**
     * A step that was never started is logged without its duration.
     */
    @Synchronized
    fun end(flow: String, type: String, className: String, name: String) {
        val startedAt = startTimes.remove(stepKey(flow, type, className, name))
        val took = startedAt?.let { " (${SystemClock.elapsedRealtime() - it} ms)" } ?: ""
        write(flow, "end $type $className $name$took")
    }

    @Synchronized
    fun log(flow: String, type: String, className: String, name: String) {
        write(flow, "$type $className $name")
    }

    private fun stepKey(flow: String, type: String, className: String, name: String) =
        "$flow/$type/$className/$name"

    private fun write(flow: String, message: String) {
        val flowStart = startTimes[flow]
        val at = flowStart?.let { "+${SystemClock.elapsedRealtime() - it} ms " } ?: ""
        Timber.tag("EventLog").d("[%s] %s%s", flow, at, message)
    }
}
