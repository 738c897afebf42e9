/*
 * Converts a Statement.ToBlock to and from a JSON object keyed by sourceLine, block, background
 * and executeCondition. fromJson stores each recognised key in a local as it appears and skips
 * unknown keys. Only after the closing brace does it check that sourceLine and block were found.
 * background and executeCondition are optional and default to null, and toJson writes all four
 * keys in one fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_ToBlockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Statement.ToBlock>() {
    /**
     * Positions 0 to 3 here match the when branches in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sourceLine", "block", "background", "executeCondition")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "block")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "background")

    /**
     * 39 = 21 prefix characters + 17 for Statement.ToBlock + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("Statement.ToBlock")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Statement.ToBlock {
        var sourceLine: Long? = null
        var block: String? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                // block is required text, so "block": null is rejected here by unexpectedNull
                // rather than stored.
                1 -> block = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("block", "block", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Skipping only the name would leave its value as the next token for the
                    // following selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only sourceLine and block can raise missingProperty; an object holding only background
        // still fails on sourceLine.
        return Statement.ToBlock(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            block = block ?: throw Util.missingProperty("block", "block", reader),
            background = background,
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.ToBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("block")
        stringAdapter.toJson(writer, value_.block)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
