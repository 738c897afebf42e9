/*
 * Converts a Statement.Time to and from a JSON object keyed by sourceLine, message, background and
 * executeCondition. sourceLine and message are required and must not be null. background and
 * executeCondition may be absent or null, and in either case they end up null. Keys may arrive in
 * any order, and toJson always writes all four in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_TimeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Statement.Time>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sourceLine", "message", "background", "executeCondition")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")

    /**
     * This adapter is typed as nullable, so what it reads goes straight to the constructor with no
     * null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "background")

    /**
     * 36 = 21 prefix characters + 14 for Statement.Time + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("Statement.Time")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Statement.Time {
        var sourceLine: Long? = null
        var message: String? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // sourceLine must be readable as a long; a JSON null here fails immediately,
                // before the rest of the object is read.
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"message":"hi"} the loop ends with sourceLine still null, so missingProperty is
        // raised for sourceLine.
        return Statement.Time(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            background = background,
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.Time?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("background")
        // A null background is passed on as is; whether it appears as null or is dropped depends
        // on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
