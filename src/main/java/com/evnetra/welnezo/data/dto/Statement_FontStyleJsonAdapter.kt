/*
 * Converts Statement.FontStyle to and from a JSON object with the keys text, color, style and
 * fontSizeOffset. Only text is required and non-null. The other three go through one nullable
 * string adapter, so each stays null when it is absent or null in the JSON. No field has its
 * presence tracked, so fromJson always calls the primary constructor directly.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_FontStyleJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.FontStyle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "style", "fontSizeOffset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Reused for color, style and fontSizeOffset, all of which accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * 41 is exactly the length of "GeneratedJsonAdapter(Statement.FontStyle)".
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("Statement.FontStyle").append(')') }

    override fun fromJson(reader: JsonReader): Statement.FontStyle {
        var text: String? = null
        var color: String? = null
        var style: String? = null
        var fontSizeOffset: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognized keys are skipped along with their values.
                    reader.skipValue()
                }
                0 -> text = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("text", "text", reader)
                // If a key repeats, the later value overwrites the earlier one.
                1 -> color = nullableStringAdapter.fromJson(reader)
                2 -> style = nullableStringAdapter.fromJson(reader)
                3 -> fontSizeOffset = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing text key throws here; a JSON null for text has already thrown inside the loop.
        return Statement.FontStyle(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            color = color,
            style = style,
            fontSizeOffset = fontSizeOffset
        )
    }

    /**
     * All four keys are always written in this order; null optional fields are handed to
     * nullableStringAdapter as nulls, and a null value_ throws.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.FontStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("style")
        nullableStringAdapter.toJson(writer, value_.style)
        writer.name("fontSizeOffset")
        nullableStringAdapter.toJson(writer, value_.fontSizeOffset)
        writer.endObject()
    }
}
