/*
 * Converts PlayerReportMessage to and from a JSON object with keys "storyId" and "message",
 * handing each value to an Int or String adapter taken from Moshi at construction. Reading matches
 * each name against a fixed options table and builds the object only after both fields have been
 * seen.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlayerReportMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerReportMessage>() {
    /**
     * The index order here drives the when branches: 0 is storyId and 1 is message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storyId", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "storyId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(PlayerReportMessage)"

    override fun fromJson(reader: JsonReader): PlayerReportMessage {
        var storyId: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    storyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storyId",
                        "storyId", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises a missing-property error; an
        // explicit JSON null has already failed through unexpectedNull.
        return PlayerReportMessage(storyId = storyId ?: throw Util.missingProperty("storyId", "storyId",
            reader), message = message ?: throw Util.missingProperty("message", "message",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: PlayerReportMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("storyId")
        intAdapter.toJson(writer, value_.storyId)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
