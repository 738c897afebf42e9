/*
 * Reads and writes InstantTestBackground as a JSON object with a required string "name" and an
 * optional "imageLink". fromJson skips unknown keys and sends "name" through a non-null String
 * adapter and "imageLink" through a nullable one. It checks that "name" was seen only after the
 * object closes. toJson writes both keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class InstantTestBackgroundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantTestBackground>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "imageLink"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * This separate nullable adapter lets imageLink accept a JSON null instead of raising
     * unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "imageLink"
    )

    /**
     * 43 is 21 prefix characters, plus 21 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("InstantTestBackground").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantTestBackground {
        var name: String? = null
        var imageLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )


                // An absent key and an explicit null both leave imageLink null, and neither raises
                // an error.
                1 -> imageLink = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InstantTestBackground(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            imageLink = imageLink
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantTestBackground?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imageLink")
        nullableStringAdapter.toJson(writer, value_.imageLink)
        writer.endObject()
    }
}
