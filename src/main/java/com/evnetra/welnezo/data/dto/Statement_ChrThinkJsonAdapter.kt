/*
 * Reads and writes Statement.ChrThink as a JSON object with eight keys. fromJson consumes the keys
 * in any order and sends each through selectName to a typed adapter obtained from Moshi at
 * construction. It holds the results in local nullable variables. After endObject it requires
 * sourceLine, message and chrName and leaves the other five fields null if they are absent, while
 * unknown keys are skipped. toJson writes all eight keys back in the options order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class Statement_ChrThinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.ChrThink>() {
    /**
     * selectName yields the position in this list. Reordering the names without changing the when
     * branches would send values to the wrong branch.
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
     * Serves both message and chrName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val nullableListOfFontStyleAdapter: JsonAdapter<List<Statement.FontStyle>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Statement.FontStyle::class.java),
        emptySet(), "messageWithEffect")

    private val nullableBackgroundStyleAdapter: JsonAdapter<Statement.BackgroundStyle?> =
        moshi.adapter(Statement.BackgroundStyle::class.java, emptySet(), "effect")

    /**
     * Serves both background and executeCondition.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * textOptions is decoded by Moshi's adapter for Statement.TextOption. A null or absent key
     * gives null.
     */
    private val nullableTextOptionAdapter: JsonAdapter<Statement.TextOption?> =
        moshi.adapter(Statement.TextOption::class.java, emptySet(), "textOptions")

    /**
     * 40 is the exact length of the result: 21 prefix characters, 18 for the type name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Statement.ChrThink").append(')') }

    public override fun fromJson(reader: JsonReader): Statement.ChrThink {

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
					// A JSON null throws here with the current path. A missing key, by contrast,
					// fails only after the object ends.
					sourceLine =
							longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine",
								reader)
				}

				1 -> {
					message =
							stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
				}

				// An empty array gives an empty list, not null.
				2 -> messageWithEffect =
                    nullableListOfFontStyleAdapter.fromJson(reader)
				3 -> effect = nullableBackgroundStyleAdapter.fromJson(reader)
				4 -> {
					chrName =
							stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chrName", "chrName", reader)
				}

				5 -> background = nullableStringAdapter.fromJson(reader)
				6 -> textOptions =
                    nullableTextOptionAdapter.fromJson(reader)
				// If a key repeats, the last value is kept. An explicit null clears an earlier
				// value.
				7 -> executeCondition = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Required fields are checked in argument order. {"sourceLine":1,"chrName":"A"} throws for
		// message, while adding a message builds the object with messageWithEffect, effect,
		// background, textOptions and executeCondition null.
		return Statement.ChrThink(
			sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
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
     * Each key is named even when its optional value is null. The writer's serializeNulls setting
     * decides whether those pairs are kept.
     */
    public override fun toJson(writer: JsonWriter, value_: Statement.ChrThink?) {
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
