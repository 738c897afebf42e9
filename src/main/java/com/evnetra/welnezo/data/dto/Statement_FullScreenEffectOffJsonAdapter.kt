/*
 * Converts Statement.FullScreenEffectOff to and from a JSON object of five keys. Four of them are
 * required and non-null: sourceLine, background, transitionStyle and duration. For these, a
 * missing key and a JSON null both throw. Only executeCondition may be absent or null. No field
 * has its presence tracked, so fromJson always calls the primary constructor directly.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_FullScreenEffectOffJsonAdapter(moshi: Moshi) :
        JsonAdapter<Statement.FullScreenEffectOff>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "background", 
        "transitionStyle", "duration", "executeCondition")

    /**
     * Serves both sourceLine and duration, the two Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "sourceLine")

    /**
     * Serves background and transitionStyle; the ?: throw after each use turns a null result into
     * an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "background")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "executeCondition")

    /**
     * 51 is exactly the length of "GeneratedJsonAdapter(Statement.FullScreenEffectOff)".
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("Statement.FullScreenEffectOff").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.FullScreenEffectOff {
        var sourceLine: Long? = null
        var background: String? = null
        var transitionStyle: String? = null
        var duration: Long? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognized keys and their values are discarded.
                    reader.skipValue()
                }
                0 -> sourceLine = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                1 -> background = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("background", "background", reader)
                2 -> transitionStyle = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("transitionStyle", "transitionStyle", reader)
                // If a key repeats, the later value overwrites the earlier one.
                3 -> duration = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("duration", "duration", reader)
                4 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are evaluated in the order written, so when several required fields are absent
        // the error names the first of them, sourceLine before background and so on.
        return Statement.FullScreenEffectOff(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            background = background ?: throw Util.missingProperty("background", "background", reader),
            transitionStyle = transitionStyle ?: throw Util.missingProperty("transitionStyle",
                    "transitionStyle", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            executeCondition = executeCondition
        )
    }

    /**
     * Writes every key in a fixed order; value_ must not be null unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Statement.FullScreenEffectOff?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("transitionStyle")
        stringAdapter.toJson(writer, value_.transitionStyle)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
