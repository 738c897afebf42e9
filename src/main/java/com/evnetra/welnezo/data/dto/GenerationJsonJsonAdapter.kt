/*
 * Reads and writes GenerationJson objects with the keys generation, title and storyIds. fromJson
 * keeps each value in a nullable local that stays null until its key is read, and it picks the
 * decoder from the options index. After the object closes, it throws for any key that never
 * appeared. toJson writes all three keys in the same order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenerationJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GenerationJson>() {
    /**
     * This order fixes the selectName indices 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "generation",
            "title",
            "storyIds",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "generation",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Elements use the boxed Integer type because a generic List holds objects, not primitive
     * ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "storyIds",
        )

    override fun toString(): String = "GeneratedJsonAdapter(GenerationJson)"

    override fun fromJson(reader: JsonReader): GenerationJson {
        reader.beginObject()

        // null here means the key has not been seen yet, which is how a missing key is told apart
        // from a present one.
        var generation: Int? = null
        var title: String? = null
        var storyIds: List<Int>? = null

        while (reader.hasNext()) {
            when (
                reader.selectName(options)
            ) {
                // A key present with a JSON null throws here, apart from the missing-key error
                // raised at construction. A repeated key keeps the last value.
                0 -> generation =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "generation",
                        "generation",
                        reader,
                    )

                1 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )

                2 -> storyIds =
                    listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storyIds",
                        "storyIds",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, nested objects included, are skipped whole so
                    // the loop lands on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"generation":1,"title":"x"} fails here on storyIds, while an empty
        // storyIds array passes.
        return GenerationJson(
            generation =
                generation ?: throw Util.missingProperty(
                    "generation",
                    "generation",
                    reader,
                ),
            title =
                title ?: throw Util.missingProperty(
                    "title",
                    "title",
                    reader,
                ),
            storyIds =
                storyIds ?: throw Util.missingProperty(
                    "storyIds",
                    "storyIds",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GenerationJson?,
    ) {
        // Null input throws; nullable writes need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("generation")
        intAdapter.toJson(writer, value_.generation)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("storyIds")
        listOfIntAdapter.toJson(writer, value_.storyIds)
        writer.endObject()
    }
}
