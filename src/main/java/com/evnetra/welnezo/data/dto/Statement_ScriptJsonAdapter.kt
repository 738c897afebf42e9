/*
 * Converts JSON objects to and from Statement.Script with Moshi. Only sourceLine and message are
 * required; the other four keys may be absent or null. fromJson walks the keys in any order and
 * routes each through an adapter chosen by its type: a List of Statement.FontStyle, a
 * Statement.BackgroundStyle, or the shared String adapters. toJson writes all six keys in a fixed
 * order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Statement_ScriptJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.Script>() {

    /**
     * The six names give selectName results 0 to 5, matching the six when branches. Adding a key
     * means extending both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "message", "messageWithEffect", "effect", "background", "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    /**
     * The list type is built at runtime because a generic List has no class literal carrying its
     * element type. Each element goes through whatever adapter Moshi holds for
     * Statement.FontStyle.
     */
    private val nullableListOfFontStyleAdapter: JsonAdapter<List<Statement.FontStyle>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Statement.FontStyle::class.java),
        emptySet(), "messageWithEffect")

    private val nullableBackgroundStyleAdapter: JsonAdapter<Statement.BackgroundStyle?> =
            moshi.adapter(Statement.BackgroundStyle::class.java, emptySet(), "effect")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * 38 is the label length: 21 for the prefix, 16 for Statement.Script and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("Statement.Script").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.Script {
        var sourceLine: Long? = null
        var message: String? = null
        var messageWithEffect: List<Statement.FontStyle>? = null
        var effect: Statement.BackgroundStyle? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the reader on the unknown value, which
                    // the next selectName could not read as a key.
                    reader.skipValue()
                }
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                // An empty JSON array yields an empty list, while null or an absent key yields
                // null, so both states can reach the Script.
                2 -> messageWithEffect = nullableListOfFontStyleAdapter.fromJson(reader)
                3 -> effect = nullableBackgroundStyleAdapter.fromJson(reader)
                4 -> background = nullableStringAdapter.fromJson(reader)
                5 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"sourceLine":1,"message":"hi"} builds a Script whose four optional fields
        // are all null.
        return Statement.Script(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            messageWithEffect = messageWithEffect,
            effect = effect,
            background = background,
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.Script?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
