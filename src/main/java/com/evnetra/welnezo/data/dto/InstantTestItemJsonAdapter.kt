/*
 * Converts InstantTestItem to and from a JSON object with Moshi. Only name is required: a JSON
 * null for it fails while reading, and its absence fails after endObject. desc and imageLink
 * accept null or absence, and unknown keys are skipped. toJson writes the three keys in
 * declaration order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstantTestItemJsonAdapter(moshi: Moshi) : JsonAdapter<InstantTestItem>() {
    /**
     * Indexes 0, 1 and 2 here map to the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "desc", "imageLink")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    /**
     * Capacity 37 equals 20 + 1 + 15 + 1, the length of the result.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("InstantTestItem").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantTestItem {
        var name: String? = null
        var desc: String? = null
        var imageLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val nonNullName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    name = nonNullName
                }
                1 -> {
                    // A repeated desc key keeps the last value read.
                    desc = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    imageLink = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only name is checked, because desc and imageLink may stay null.
        val mName = name ?: throw Util.missingProperty("name", "name", reader)
        return InstantTestItem(
            name = mName,
            desc = desc,
            imageLink = imageLink,
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantTestItem?) {
        // A null value throws here, so callers needing null output must use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value.desc)
        writer.name("imageLink")
        nullableStringAdapter.toJson(writer, value.imageLink)
        writer.endObject()
    }
}
