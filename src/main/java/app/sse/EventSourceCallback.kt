package app.sse

import app.cancel.Cancellable
import httpsupport.HttpUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.e_2
import okhttp3.u_2

class EventSourceCallback(
    request: u_2,
    private val listener: androidx.compose.ui.modifier.e_2
) : Cancellable,
    EventStreamReader.Callback, Callback {
    /**
     * The [call] that initiated the event source.
     */
    lateinit var call: e_2

    override fun onEvent(
        id: String?,
        type: String?,
        data: String?
    ) {
        listener.o0(this, id, type, data)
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
        listener.p0(this)
    }

    override fun onResponse(requestCall: Call, httpResponse: Response) {
        // use closes the response on every path, including the early returns.
        httpResponse.use { response ->
            if (!response.b()) {
                listener.p0(this)
                return
            }

            val body = response.i!!
            val contentType = body.contentType()
            // Only a text/event-stream body is read as events; any other type, or none, is
            // reported as a failure.
            if (contentType == null || contentType.b != "text" || contentType.c != "event-stream") {
                IllegalStateException("Invalid content-type: ${body.contentType()}")
                listener.p0(this)
                return
            }


            call.j()
            // The body is consumed by the reader, so the listener gets a copy without it.
            val readEvent = response.e()
                .apply { g = HttpUtil.EMPTY_BODY }.a()
            // The reader reports each parsed event back through onEvent on this object.
            val reader = EventStreamReader(body.source(), this)
            try {
                listener.w0(this, readEvent)
                // Reads until processNextEvent returns false. An exception from the reader or the
                // listener counts as a failure and skips l0.
                while (reader.processNextEvent()) {
                }

            } catch (e: Exception) {
                listener.p0(this)
                return
            }

            listener.l0(this)
        }
    }
}
