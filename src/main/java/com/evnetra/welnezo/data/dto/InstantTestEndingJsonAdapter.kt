/*
 * Converts InstantTestEnding to and from a JSON object with Moshi. fromJson decodes each
 * recognised key into a nullable local and ignores unknown keys. Once the object closes, it
 * requires endingId, customId, name and description to be present before building the value. A
 * JSON null on any of those four fails while reading, whereas only imageLink may be null or
 * absent. toJson writes the five keys in declaration order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstantTestEndingJsonAdapter(moshi: Moshi) : JsonAdapter<InstantTestEnding>() {
    /**
     * Positions 0 to 4 in this list are the indexes that the when in fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endingId", "customId",
        "name", "description", "imageLink")
    /**
     * Int::class.java is the primitive int class, so this adapter reads JSON numbers as Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "endingId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "customId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageLink")

    /**
     * Capacity 39 matches the result's length: 20 + 1 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("InstantTestEnding").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantTestEnding {
        // A required local still null after the loop means its key was absent.
        var endingId: Int? = null
        var customId: String? = null
        var name: String? = null
        var description: String? = null
        var imageLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, "description" selects 3 and an unlisted key selects -1. If a key
            // repeats, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here with unexpectedNull rather than later with
                    // missingProperty.
                    val nonNullEndingId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "endingId", "endingId", reader
                        )
                    endingId = nonNullEndingId
                }
                1 -> {
                    val nonNullCustomId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "customId", "customId", reader
                        )
                    customId = nonNullCustomId
                }
                2 -> {
                    val nonNullName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    name = nonNullName
                }
                3 -> {
                    val nonNullDescription =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader
                        )
                    description = nonNullDescription
                }
                4 -> {
                    // Null or absent imageLink both produce null.
                    imageLink = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    // Skipping only the name would leave the value where the loop expects the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked in this order, so the first absent required key is the one reported.
        val mEndingId = endingId ?: throw Util.missingProperty("endingId", "endingId", reader)
        val mCustomId = customId ?: throw Util.missingProperty("customId", "customId", reader)
        val mName = name ?: throw Util.missingProperty("name", "name", reader)
        val mDescription = description ?: throw Util.missingProperty("description", "description",
            reader)
        return InstantTestEnding(
            endingId = mEndingId,
            customId = mCustomId,
            name = mName,
            description = mDescription,
            imageLink = imageLink,
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantTestEnding?) {
        // This adapter writes only non-null values, so callers must wrap it with nullSafe to allow
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endingId")
        intAdapter.toJson(writer, value.endingId)
        writer.name("customId")
        stringAdapter.toJson(writer, value.customId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("imageLink")
        nullableStringAdapter.toJson(writer, value.imageLink)
        writer.endObject()
    }
}
