/*
 * Converts JSON objects to and from Statement.SoundEffect with Moshi. sourceLine and link are
 * required, while background and executeCondition may be absent or null. fromJson collects keys in
 * any order into nullable locals and checks the required ones only after the object closes. toJson
 * writes the four keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_SoundEffectJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.SoundEffect>()
{

    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "link", "background", "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "sourceLine")

    /**
     * link uses the non-null String adapter, while a separate nullable one serves both background
     * and executeCondition. As a result, a JSON null is an error for link but accepted for the
     * other two.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "link")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * Capacity 43 equals 21 prefix characters, plus 21 for Statement.SoundEffect, plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("Statement.SoundEffect").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.SoundEffect {
        var sourceLine: Long? = null
        var link: String? = null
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
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                // If link appears twice, the later value replaces the earlier one.
                1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Statement.SoundEffect(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            background = background,
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.SoundEffect?) {
        // Null is refused because this method always opens an object. A nullSafe wrapper writes a
        // null itself and never calls this method for one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
