/*
 * Converts a Statement.TextOption to and from a JSON object keyed by textType, emotion, dpeId and
 * speakerId. fromJson accepts the keys in any order and holds each in a local until the closing
 * brace, then builds the object. All four keys are required and none may be null. toJson writes
 * the four keys in one fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_TextOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Statement.TextOption>() {
    /**
     * selectName returns a name's position in this list, so "textType" is branch 0 and "speakerId"
     * is branch 3; reordering or adding names means renumbering the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("textType", "emotion", "dpeId", "speakerId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "textType")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "speakerId")

    /**
     * The capacity 42 is the exact text length: 21 characters of prefix, 20 for
     * Statement.TextOption and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("Statement.TextOption")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Statement.TextOption {
        var textType: String? = null
        var emotion: String? = null
        var dpeId: String? = null
        var speakerId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull, whereas an absent
                // key fails only after the loop; a repeated key simply overwrites the earlier
                // value.
                0 -> textType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textType", "textType", reader)
                1 -> emotion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emotion", "emotion", reader)
                2 -> dpeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dpeId", "dpeId", reader)
                3 -> speakerId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speakerId", "speakerId", reader)
                -1 -> {
                    // An unknown name gives -1 and is left unread, so both the name and its value
                    // are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Statement.TextOption(
            textType = textType ?: throw Util.missingProperty("textType", "textType", reader),
            emotion = emotion ?: throw Util.missingProperty("emotion", "emotion", reader),
            dpeId = dpeId ?: throw Util.missingProperty("dpeId", "dpeId", reader),
            speakerId = speakerId ?: throw Util.missingProperty("speakerId", "speakerId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.TextOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("textType")
        stringAdapter.toJson(writer, value_.textType)
        writer.name("emotion")
        stringAdapter.toJson(writer, value_.emotion)
        writer.name("dpeId")
        stringAdapter.toJson(writer, value_.dpeId)
        writer.name("speakerId")
        intAdapter.toJson(writer, value_.speakerId)
        writer.endObject()
    }
}
