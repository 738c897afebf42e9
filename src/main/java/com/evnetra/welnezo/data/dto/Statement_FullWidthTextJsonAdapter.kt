/*
 * Converts Statement.FullWidthText to and from a JSON object with Moshi. sourceLine and message
 * are required and reject null. The styled-message list, the background style, background and
 * executeCondition are optional and end up null when absent. fromJson gathers values key by key
 * and builds the object only once the JSON object closes. toJson writes all six keys in the order
 * of the options list.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Statement_FullWidthTextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.FullWidthText>() {
    /**
     * A name's position in this list is the selectName index matched by the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sourceLine", "message", "messageWithEffect", "effect",
        "background", "executeCondition"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * The list type is built at run time with Types.newParameterizedType because
     * List<Statement.FontStyle> loses its type argument to erasure. Each element goes through
     * whatever adapter Moshi has for Statement.FontStyle.
     */
    private val nullableListOfFontStyleAdapter: JsonAdapter<List<Statement.FontStyle>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Statement.FontStyle::class.java), emptySet(),
            "messageWithEffect"
        )

    private val nullableBackgroundStyleAdapter: JsonAdapter<Statement.BackgroundStyle?> =
        moshi.adapter(Statement.BackgroundStyle::class.java, emptySet(), "effect")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "background")

    override fun toString(): String = "GeneratedJsonAdapter(Statement.FullWidthText)"

    override fun fromJson(reader: JsonReader): Statement.FullWidthText {
        var sourceLine: Long? = null
        var message: String? = null
        var messageWithEffect: List<Statement.FontStyle>? = null
        var effect: Statement.BackgroundStyle? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values. Repeated keys overwrite
            // earlier ones.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails here with unexpectedNull. An absent key fails after the
                    // loop with missingProperty.
                    sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sourceLine", "sourceLine", reader
                    )
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "message", reader
                    )
                }
                // A JSON null and a missing key both leave null, while an empty array gives an
                // empty list.
                2 -> messageWithEffect = nullableListOfFontStyleAdapter.fromJson(reader)
                3 -> effect = nullableBackgroundStyleAdapter.fromJson(reader)
                4 -> background = nullableStringAdapter.fromJson(reader)
                5 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every argument is passed, so absent optional keys become null rather than any default
        // the class declares.
        return Statement.FullWidthText(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            messageWithEffect = messageWithEffect,
            effect = effect,
            background = background,
            executeCondition = executeCondition
        )
    }

    /**
     * A null root value is refused. Null properties inside it are passed on to the nullable
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.FullWidthText?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("messageWithEffect")
        nullableListOfFontStyleAdapter.toJson(writer, value_.messageWithEffect)
        writer.name("effect")
        nullableBackgroundStyleAdapter.toJson(writer, value_.effect)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
