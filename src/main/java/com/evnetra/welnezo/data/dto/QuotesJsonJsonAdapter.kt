/*
 * Converts QuotesJson to and from a JSON object with six required keys: a string list under quotes
 * and five plain strings. fromJson puts each matched key into its own nullable local, skips
 * unknown keys, and builds the object only after endObject, failing if any key never appeared.
 * toJson writes all six keys in a fixed order. Both directions share the list and string adapters
 * that Moshi supplies once, in the constructor.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class QuotesJsonJsonAdapter(moshi: Moshi) : JsonAdapter<QuotesJson>() {
    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match, so adding or reordering a key means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "quotes",
            "story",
            "storyId",
            "chapter",
            "characterName",
            "imageUrl"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "quotes")

    /**
     * One adapter serves all five string fields, not just story.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "story")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("QuotesJson").append(')')
    }

    override fun fromJson(reader: JsonReader): QuotesJson {
        var quotes: List<String>? = null
        var story: String? = null
        var storyId: String? = null
        var chapter: String? = null
        var characterName: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted name; a repeated
            // key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here at once; an absent key
                // is only caught when the result is built.
                0 -> quotes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quotes",
                        "quotes", reader)

                1 -> story = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("story", "story",
                        reader)

                2 -> storyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storyId", "storyId",
                        reader)

                3 -> chapter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapter", "chapter",
                        reader)

                4 -> characterName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("characterName", "characterName", reader)

                5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "imageUrl", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, so an extra key such as "likes":
                    // {...} leaves the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen, for example a payload without imageUrl, throws here through
        // missingProperty once the whole object has been read.
        return QuotesJson(
                quotes = quotes ?: throw Util.missingProperty("quotes", "quotes", reader),
                story = story ?: throw Util.missingProperty("story", "story", reader),
                storyId = storyId ?: throw Util.missingProperty("storyId", "storyId", reader),
                chapter = chapter ?: throw Util.missingProperty("chapter", "chapter", reader),
                characterName = characterName ?: throw Util.missingProperty("characterName", "characterName", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, json: QuotesJson?) {
        // Null is rejected rather than written as JSON null; wrapping this adapter with nullSafe()
        // allows it.
        if (json == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("quotes")
        listOfStringAdapter.toJson(writer, json.quotes)
        writer.name("story")
        stringAdapter.toJson(writer, json.story)
        writer.name("storyId")
        stringAdapter.toJson(writer, json.storyId)
        writer.name("chapter")
        stringAdapter.toJson(writer, json.chapter)
        writer.name("characterName")
        stringAdapter.toJson(writer, json.characterName)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, json.imageUrl)
        writer.endObject()
    }
}
