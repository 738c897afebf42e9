/*
 * Converts between JSON objects and GenresJson using Moshi. fromJson reads showCount and genres
 * through delegate adapters taken from the Moshi instance at construction, and toJson writes the
 * same two fields back in a fixed order. Both fields are required and must be non-null when
 * reading, and unknown fields are skipped.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenresJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GenresJson>() {

    /**
     * The order of names matters: selectName returns 0 for showCount and 1 for genres, and the
     * when branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showCount", "genres")

    /**
     * Delegate for the primitive int; Moshi uses the trailing string as the property name in error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "showCount"
        )

    private val listOfGenreJsonAdapter: JsonAdapter<List<GenreJson>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GenreJson::class.java), emptySet(), "genres")

    override fun toString(): String = StringBuilder(32)
        .append("GeneratedJsonAdapter(GenresJson)")
        .toString()

    override fun fromJson(reader: JsonReader): GenresJson {
        var showCount: Int? = null
        var genres: List<GenreJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options, so both the name and its value are skipped and
            // unknown fields don't fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    showCount = intAdapter.fromJson(reader)
                    // An explicit JSON null throws here, while a field that is absent is caught
                    // after the loop as a missing property.
                    if (showCount == null) {
                        throw Util.unexpectedNull(
                            "showCount", "showCount",
                            reader
                        )
                    }
                }

                1 -> {
                    genres = listOfGenreJsonAdapter.fromJson(reader)
                    if (genres == null) {
                        throw Util.unexpectedNull("genres", "genres", reader)
                    }
                }
            }
        }
        reader.endObject()
        return GenresJson(
            showCount = showCount ?: throw Util.missingProperty("showCount", "showCount", reader),
            genres = genres ?: throw Util.missingProperty("genres", "genres", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GenresJson?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("showCount")
        intAdapter.toJson(writer, value_.showCount)
        writer.name("genres")
        listOfGenreJsonAdapter.toJson(writer, value_.genres)
        writer.endObject()
    }
}
