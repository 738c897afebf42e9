/*
 * Keeps an in-memory log of analytics events for debug screens and exposes it as StateFlows.
 * logEvent sanitizes the name and parameters, drops null-valued parameters, and appends the event
 * both to the flat list and to the per-name map. It then calls publishState, which copies both
 * collections into the flows. Callers that change events or eventsByName directly must call
 * publishState themselves, or the flows go stale.
 */
package com.evnetra.welnezo.analytics.google

import com.evnetra.app.core.utils.sanitizeInput
import com.evnetra.welnezo.BuildConfig

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex

import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

object GADebugTool {
    /**
     * Keys are the event name as passed in, before sanitizing, so grouping follows the raw name
     * while the stored event keeps the sanitized one.
     */
    val eventsByName = mutableMapOf<String, MutableList<AnalyticsEvent>>()
    val events = mutableListOf<AnalyticsEvent>()

    private val eventCountsState = MutableStateFlow<List<AnalyticsEventCount>>(listOf())
    val eventCountsFlow: StateFlow<List<AnalyticsEventCount>> = eventCountsState.asStateFlow()

    private val eventsState = MutableStateFlow<List<AnalyticsEvent>>(listOf())
    val eventsFlow: StateFlow<List<AnalyticsEvent>> = eventsState.asStateFlow()

    private val mutex = Mutex()

    fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        val eventValue = event.sanitizeInput()
        // Pairs with a null value are removed. Strings are sanitized and other values go through
        // toString, so ("count" to 3, "x" to null) becomes the single param count = "3".
        val parameterList = params.mapNotNull { pair ->
            pair.second?.let { pair.first to pair.second }
        }.map { param ->
            AnalyticsParam(key = param.first, value = (param.second as? String)?.sanitizeInput() ?: param.second.toString())
        }

        val newEvent = AnalyticsEvent(event = eventValue, params = parameterList)

        if (eventsByName.containsKey(event)) {
            eventsByName[event]?.add(newEvent)
        } else {
            eventsByName[event] = mutableListOf(newEvent)
        }

        events.add(newEvent)

        publishState()
    }

    /**
     * True when the build flavor name contains "dev" or "prodTestable".
     */
    fun isDebugBuild() = BuildConfig.FLAVOR.contains("dev") || BuildConfig.FLAVOR.contains("prodTestable")

    fun getShareString(): String {
        val newLine = "\n"
        // Each entry is "name - HH:mm:ss", a newline, the tab-indented params and a trailing
        // newline, so joining with newline leaves a blank line between events.
        val eventStrings = events.map {
            "${it.event} - ${it.timeText}${newLine}${it.paramsText}${newLine}"
        }.joinToString(newLine)
        return eventStrings
    }

    fun publishState() {
        // toList copies the live list so each emission is a separate snapshot that later adds do
        // not change.
        eventsState.update { events.toList() }
        // One count per distinct raw name, in the map's insertion order.
        eventCountsState.update { eventsByName.map { AnalyticsEventCount(event = it.key, count = it.value.count()) } }
    }

    data class AnalyticsEvent(
        val timestamp: LocalTime = LocalTime(),
        val event: String,
        val params: List<AnalyticsParam>
    ) {
        /**
         * Built once on first access, as one "\tkey : value" line per param.
         */
        val paramsText: String by lazy {
            params.map { "\t${it.key} : ${it.value}" }
                .joinToString("\n")
        }

        val timeText: String by lazy {
            // 24-hour clock, so 2:05:09 PM prints as 14:05:09.
            val formatter = DateTimeFormat.forPattern("HH:mm:ss")
            formatter.print(timestamp)
        }
    }

    data class AnalyticsParam(
        val key: String,
        val value: Any?
    )

    data class AnalyticsEventCount(
        val event: String,
        val count: Int
    )
}
