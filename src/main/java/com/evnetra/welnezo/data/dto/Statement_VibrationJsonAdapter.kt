/*
 * Converts a Statement.Vibration to and from a JSON object keyed by sourceLine, pattern,
 * background and executeCondition. pattern is carried as a plain string and is not parsed here.
 * sourceLine and pattern are required and non-null, while background and executeCondition are
 * optional and default to null. Keys may appear in any order on input but are written in a fixed
 * order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_VibrationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Statement.Vibration>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sourceLine", "pattern", "background", "executeCondition")

    /**
     * sourceLine is stored as a Long, and a number that cannot be read as one makes the reader
     * throw.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "pattern")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "background")

    /**
     * 41 = 21 prefix characters + 19 for Statement.Vibration + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("Statement.Vibration")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Statement.Vibration {
        var sourceLine: Long? = null
        var pattern: String? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                // An empty string is accepted; only a JSON null or a missing key is rejected.
                1 -> pattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pattern", "pattern", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader past this object before the
        // required fields are checked.
        reader.endObject()
        return Statement.Vibration(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            pattern = pattern ?: throw Util.missingProperty("pattern", "pattern", reader),
            background = background,
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.Vibration?) {
        if (value_ == null) {
            // Writing a null Vibration throws, so callers that need null output use the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("pattern")
        stringAdapter.toJson(writer, value_.pattern)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
