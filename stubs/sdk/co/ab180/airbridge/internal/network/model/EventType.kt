// Stand-in for the Airbridge SDK's network models (co.ab180.airbridge.internal.network.model: EventType, EventSource,
// ReportLog; the registry does not serve the SDK).
package co.ab180.airbridge.internal.network.model

/** The kind of a queued event; app events are all UNDEFINED, told apart by their goal category. */
enum class EventType(val value: Int) {
    UNDEFINED(0);

    companion object {
        fun fromValue(value: Int): EventType = values().firstOrNull { it.value == value } ?: UNDEFINED
    }
}

enum class EventSource {
    SDK,
    WEB_SDK,
}

class ReportLog(private val id: String) {
    fun logId(): String = id
}
