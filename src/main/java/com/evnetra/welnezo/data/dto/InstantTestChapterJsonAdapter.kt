/*
 * Reads and writes InstantTestChapter as a JSON object holding one required string, "name".
 * fromJson skips every other key and throws if "name" is null or never appears. toJson writes just
 * that key.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class InstantTestChapterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantTestChapter>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * 40 is 21 prefix characters, plus 18 for the class name, plus 1 closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InstantTestChapter").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantTestChapter {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys need both calls: selectName leaves the key unread, so skipName
                    // consumes it and skipValue consumes its whole value, including nested objects
                    // or arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

            }
        }
        reader.endObject()
        return InstantTestChapter(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantTestChapter?) {
        // A null value is refused here, so callers that need null output must use the nullSafe
        // wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
