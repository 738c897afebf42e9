/*
 * Maps GenreJson to and from a JSON object in which the title, key and storyIds keys are all
 * required. Nullable locals record which keys were seen. A JSON null throws at once, and an absent
 * key throws after endObject. toJson writes the three keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GenreJsonJsonAdapter(moshi: Moshi) : JsonAdapter<GenreJson>() {

    /**
     * selectName returns indices 0 to 2 in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "key",
        "storyIds",
    )

    /**
     * Both string fields, title and key, share this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType,
        ),
        emptySet(),
        "storyIds",
    )

    override fun toString(): String = "GeneratedJsonAdapter(GenreJson)"

    override fun fromJson(reader: JsonReader): GenreJson {
        reader.beginObject()

        // These stay null until their key is read, so a null at construction means the key was
        // absent.
        var title: String? = null
        var key: String? = null
        var storyIds: List<Int>? = null

        while (reader.hasNext()) {
            when (
                reader.selectName(options)
            ) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )

                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key",
                    "key",
                    reader,
                )

                2 -> storyIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "storyIds",
                    "storyIds",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"a","key":"b"} reaches here with storyIds still null and throws a
        // missing-property error for storyIds. Duplicate keys keep their last value.
        return GenreJson(
            title = title
                ?: throw Util.missingProperty("title", "title", reader),
            key = key
                ?: throw Util.missingProperty("key", "key", reader),
            storyIds = storyIds
                ?: throw Util.missingProperty("storyIds", "storyIds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenreJson?) {
        // Writing a null value throws; wrap the adapter with nullSafe() for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("storyIds")
        listOfIntAdapter.toJson(writer, value_.storyIds)
        writer.endObject()
    }
}
