/*
 * Converts JSON objects to and from Statement.Place with Moshi. fromJson reads the keys in any
 * order into nullable locals, using adapters obtained once from the Moshi instance at
 * construction. It then builds the value, throwing when sourceLine or message is absent or null.
 * toJson writes the four keys back in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_PlaceJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.Place>() {

    /**
     * The position of each name here is the number selectName returns, so reordering these names
     * must be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "message", "background", "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * Capacity 37 is the label length: 21 characters for the prefix, 15 for Statement.Place and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("Statement.Place").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.Place {
        var sourceLine: Long? = null
        var message: String? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins. An
                // explicit null is rejected rather than stored.
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here through missingProperty. For example,
        // {"sourceLine":3} with no message throws, while an absent background simply yields null.
        return Statement.Place(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            background = background,
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.Place?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
