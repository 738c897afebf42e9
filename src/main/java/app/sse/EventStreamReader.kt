package app.sse

import java.io.IOException
import okio.BufferedSource

/**
 * Reads a text/event-stream body one event at a time: "id:", "event:", "data:" and "retry:" fields,
 * comment lines starting with ':' skipped, an empty line ending the event. Data lines of one event
 * are joined with '\n'.
 */
class EventStreamReader(
    private val source: BufferedSource,
    private val callback: Callback,
) {
    private var lastId: String? = null

    interface Callback {
        fun onEvent(id: String?, type: String?, data: String?)

        fun onRetryChange()
    }

    /**
     * Dispatches the next complete event, returning false once the stream has ended.
     */
    @Throws(IOException::class)
    fun processNextEvent(): Boolean {
        var type: String? = null
        var data: StringBuilder? = null
        while (true) {
            val line = source.readUtf8Line() ?: return false
            if (line.isEmpty()) {
                if (data != null) {
                    callback.onEvent(lastId, type, data.toString())
                    return true
                }
                type = null
                continue
            }
            if (line.startsWith(":")) continue
            val colon = line.indexOf(':')
            val field = if (colon < 0) line else line.substring(0, colon)
            var value = if (colon < 0) "" else line.substring(colon + 1)
            if (value.startsWith(" ")) value = value.substring(1)
            when (field) {
                "data" -> data = (data?.append('\n') ?: StringBuilder()).append(value)
                "event" -> type = value.ifEmpty { null }
                "id" -> if ('\u0000' !in value) lastId = value.ifEmpty { null }
                "retry" -> if (value.toLongOrNull() != null) callback.onRetryChange()
            }
        }
    }
}
