/*
 * Converts InstantTestPreviousEnding to and from a JSON object with the keys "id" and "name". Name
 * must be present and non-null. An id that is absent or null both give a null id.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstantTestPreviousEndingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InstantTestPreviousEnding>() {
    /**
     * Index 0 is "id" and 1 is "name", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * The boxed Integer type is used so that a JSON null can come back as null, which is then
     * stored without a check.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(InstantTestPreviousEnding)"

    override fun fromJson(reader: JsonReader): InstantTestPreviousEnding {
        var _id: Int? = null
        var _name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a null or missing id both leave _id null, and a
                // repeated "id" keeps the last value.
                0 -> _id = nullableIntAdapter.fromJson(reader)
                1 -> _name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name must be skipped before its value, because selectName does
                    // not consume it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only name is required; id is passed through as read.
        val _result = InstantTestPreviousEnding(
            id = _id,
            name = _name ?: throw Util.missingProperty("name", "name", reader)
        )
        return _result
    }

    /**
     * A null id is handed to the nullable adapter; whether the pair appears in the output depends
     * on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: InstantTestPreviousEnding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
