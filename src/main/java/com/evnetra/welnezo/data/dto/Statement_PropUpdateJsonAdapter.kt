/*
 * Converts JSON objects to and from Statement.PropUpdate with Moshi, and all three keys are
 * required. fromJson accepts the keys in any order and skips unknown ones. It reads propName and
 * value through one shared String adapter, and propOp through the adapter Moshi supplies for
 * Statement.OperationType. toJson writes the keys back in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_PropUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.PropUpdate>() {

    private val options: JsonReader.Options = JsonReader.Options.of("propName",
        "propOp", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "propName")

    /**
     * How OperationType values are spelled in JSON is decided by whichever adapter Moshi returns
     * for that type, not by this class.
     */
    private val operationTypeAdapter: JsonAdapter<Statement.OperationType> =
            moshi.adapter(Statement.OperationType::class.java, emptySet(), "propOp")

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("Statement.PropUpdate").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.PropUpdate {
        var propName: String? = null
        var propOp: Statement.OperationType? = null
        var value_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key. Without it, the next selectName would land on a value instead of a
                    // name.
                    reader.skipValue()
                }
                0 -> propName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propName", "propName", reader)
                1 -> propOp = operationTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propOp", "propOp", reader)
                2 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an object missing both propName and value reports
        // propName first.
        return Statement.PropUpdate(
            propName = propName ?: throw Util.missingProperty("propName", "propName", reader),
            propOp = propOp ?: throw Util.missingProperty("propOp", "propOp", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.PropUpdate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("propName")
        stringAdapter.toJson(writer, value_.propName)
        writer.name("propOp")
        operationTypeAdapter.toJson(writer, value_.propOp)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
