package app.sse

import okhttp3.Response

/**
 * Receives what an [EventSourceCallback] reads: the opened response, each event, the end of the
 * stream, or a failure (a network error, a non-2xx response or a body that is not an event stream).
 */
interface EventSourceListener {
    fun onOpen(eventSource: EventSourceCallback, response: Response)

    fun onEvent(eventSource: EventSourceCallback, id: String?, type: String?, data: String?)

    fun onClosed(eventSource: EventSourceCallback)

    fun onFailure(eventSource: EventSourceCallback)
}
