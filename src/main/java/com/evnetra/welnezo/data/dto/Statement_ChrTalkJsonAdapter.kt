/*
 * Converts Statement.ChrTalk to and from a JSON object. fromJson scans the keys in any order,
 * routes each through selectName to the adapter for that property's type and keeps the values in
 * local nullable variables. It constructs the object once the closing brace is read. sourceLine,
 * message and chrName must be present and non-null, while messageWithEffect, effect, background,
 * textOptions and executeCondition default to null, and unknown keys are discarded. toJson emits
 * all eight keys in the options order with the same adapters.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class Statement_ChrTalkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.ChrTalk>() {
    /**
     * Index order matters here: message is 1 and chrName is 4, and the when branches in fromJson
     * use these numbers directly.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "message",
        "messageWithEffect",
        "effect",
        "chrName",
        "background",
        "textOptions",
        "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "sourceLine")

    /**
     * Shared by message and chrName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * The adapter is built from a parameterized List<Statement.FontStyle> type, so each element is
     * decoded by Moshi's adapter for Statement.FontStyle.
     */
    private val nullableListOfFontStyleAdapter: JsonAdapter<List<Statement.FontStyle>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Statement.FontStyle::class.java),
        emptySet(), "messageWithEffect")

    private val nullableBackgroundStyleAdapter: JsonAdapter<Statement.BackgroundStyle?> =
        moshi.adapter(Statement.BackgroundStyle::class.java, emptySet(), "effect")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    private val nullableTextOptionAdapter: JsonAdapter<Statement.TextOption?> =
        moshi.adapter(Statement.TextOption::class.java, emptySet(), "textOptions")

    /**
     * The capacity 39 equals 21 characters of prefix, 17 for the type name and one closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Statement.ChrTalk").append(')') }

    public override fun fromJson(reader: JsonReader): Statement.ChrTalk {
        var sourceLine: Long? = null
        var message: String? = null
        var messageWithEffect: List<Statement.FontStyle>? = null
        var effect: Statement.BackgroundStyle? = null
        var chrName: String? = null
        var background: String? = null
        var textOptions: Statement.TextOption? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                }

                1 -> {
                    // An empty string is accepted. Only a JSON null is rejected here.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }

                // A JSON null and an absent key both leave messageWithEffect null.
                2 -> messageWithEffect = nullableListOfFontStyleAdapter.fromJson(reader)
				3 -> effect = nullableBackgroundStyleAdapter.fromJson(reader)
				4 -> {
                    chrName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chrName", "chrName", reader)
                }

				5 -> background = nullableStringAdapter.fromJson(reader)
				6 -> textOptions = nullableTextOptionAdapter.fromJson(reader)
                7 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value are both consumed, so the loop resumes
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"sourceLine":10,"message":"hi","chrName":"A"} builds a ChrTalk with the
        // five optional fields null. Removing message throws a missing-property error for message
        // even when chrName is also absent, because the checks run in argument order.
        return Statement.ChrTalk(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine",
                reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            messageWithEffect = messageWithEffect,
            effect = effect,
            chrName = chrName ?: throw Util.missingProperty("chrName", "chrName", reader),
            background = background,
            textOptions = textOptions,
            executeCondition = executeCondition,
        )
    }

    /**
     * Output keys follow the options order. Whether null optional values appear depends on the
     * writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: Statement.ChrTalk?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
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
        writer.name("chrName")
        stringAdapter.toJson(writer, value_.chrName)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("textOptions")
        nullableTextOptionAdapter.toJson(writer, value_.textOptions)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
