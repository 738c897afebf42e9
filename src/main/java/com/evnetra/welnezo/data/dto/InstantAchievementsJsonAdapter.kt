/*
 * Reads and writes InstantAchievements as a JSON object whose "id" (integer) and "name" (string)
 * must both be present and non-null. Each key is matched through the options table, and its value
 * goes to the Int or String adapter fetched from Moshi at construction. The object is built only
 * after the closing brace, so a missing key fails there. toJson writes both keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class InstantAchievementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantAchievements>() {
    /**
     * Order matters: selectName returns 0 for "id" and 1 for "name", which is what the branches in
     * fromJson expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * 41 is the exact length of the result: 21 for the prefix, 19 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InstantAchievements").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantAchievements {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws at once, and a repeated key overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        return InstantAchievements(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantAchievements?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
