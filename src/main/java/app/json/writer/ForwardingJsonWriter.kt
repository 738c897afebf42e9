/*
 * Passes every JSON write straight to delegate, except uploads: writeUpload stores each Upload in
 * values, keyed by the delegate's current path, and writes a JSON null there instead. After
 * serializing, the caller can read values to learn which path each upload belongs to. Every write
 * method returns this, not the delegate, so chained calls keep going through this wrapper and
 * uploads keep being captured.
 */
package app.json.writer

import json.JsonValue
import json.JsonWriter
import upload.Upload

class ForwardingJsonWriter(val delegate:JsonWriter) : JsonWriter {
    /**
     * Filled only by writeUpload; a second upload at the same path replaces the first.
     */
    val values = mutableMapOf<String, Any?>()

    override val path: String
        get() = delegate.path

    override fun beginArray(): JsonWriter {
        delegate.beginArray()
        return this
    }

    override fun endArray(): JsonWriter {
        delegate.endArray()
        return this
    }

    override fun writeJsonValue(value: JsonValue): JsonWriter {
        delegate.writeJsonValue(value)
        return this
    }

    override fun beginObject(): JsonWriter {
        delegate.beginObject()
        return this
    }

    override fun nullValue(): JsonWriter {
        delegate.nullValue()
        return this
    }

    /**
     * Closing only closes the delegate; values can still be read afterwards.
     */
    override fun close() {
        delegate.close()
    }

    override fun writeLong(value: Long): JsonWriter {
        delegate.writeLong(value)
        return this
    }

    override fun endObject(): JsonWriter {
        delegate.endObject()
        return this
    }

    override fun writeInt(value: Int): JsonWriter {
        delegate.writeInt(value)
        return this
    }

    override fun writeDouble(value: Double): JsonWriter {
        delegate.writeDouble(value)
        return this
    }

    override fun name(name: String): JsonWriter {
        delegate.name(name)
        return this
    }

    override fun writeString(value: String): JsonWriter {
        delegate.writeString(value)
        return this
    }

    override fun writeBoolean(value: Boolean): JsonWriter {
        delegate.writeBoolean(value)
        return this
    }

    // Records the value under the current path and writes null in its place.
    override fun writeUpload(value: Upload): JsonWriter {
        // The key is the delegate's path as it stands before the null is written.
        values[delegate.path] = value
        delegate.nullValue()
        return this
    }

}
