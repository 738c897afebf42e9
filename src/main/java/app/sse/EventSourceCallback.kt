package app.sse

import app.cancel.Cancellable
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.Request
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.connection.RealCall

class EventSourceCallback(
    request: Request,
    private val listener: EventSourceListener
) : Cancellable,
    EventStreamReader.Callback, Callback {
    /**
     * The [call] that initiated the event source.
     */
    lateinit var call: RealCall

    override fun onEvent(
        id: String?,
        type: String?,
        data: String?
    ) {
        listener.onEvent(this, id, type, data)
    }

    override fun onRetryChange() {
    }

    /**
     * Cancels the source for further processing by closing any open connections.
     */
    override fun cancel() {
        call.cancel()
    }

    override fun onFailure(
        call: Call,
        e: IOException
    ) {
        // Network failures reach the same listener method as rejected responses.
        listener.onFailure(this)
    }

    override fun onResponse(requestCall: Call, httpResponse: Response) {
        // use closes the response on every path, including the early returns.
        httpResponse.use { response ->
            if (!response.isSuccessful) {
                listener.onFailure(this)
                return
            }

            val body = response.body!!
            val contentType = body.contentType()
            // Only a text/event-stream body is read as events; any other type, or none, is
            // reported as a failure.
            if (contentType == null || contentType.type != "text" || contentType.subtype != "event-stream") {
                IllegalStateException("Invalid content-type: ${body.contentType()}")
                listener.onFailure(this)
                return
            }


            call.timeoutEarlyExit()
            // The body is consumed by the reader, so the listener gets a copy without it.
            val readEvent = response.newBuilder()
                .body(EMPTY_RESPONSE).build()
            // The reader reports each parsed event back through onEvent on this object.
            val reader = EventStreamReader(body.source(), this)
            try {
                listener.onOpen(this, readEvent)
                // Reads until processNextEvent returns false. An exception from the reader or the
                // listener counts as a failure and skips onClosed.
                while (reader.processNextEvent()) {
                }

            } catch (e: Exception) {
                listener.onFailure(this)
                return
            }

            listener.onClosed(this)
        }
    }
}
