/*
 * Converts a Statement.Toast to and from a JSON object keyed by sourceLine, toastOption, message
 * and executeCondition, using one adapter per value type taken from the Moshi given to the
 * constructor. Three of the four keys are required and non-null, and only executeCondition may be
 * missing or null. fromJson reads keys in any order and checks for missing ones after endObject.
 * toJson writes the keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_ToastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Statement.Toast>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sourceLine", "toastOption", "message", "executeCondition")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "sourceLine")

    /**
     * toastOption is read as a primitive Int, so its JSON value must be an integer that fits in an
     * Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "toastOption")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "executeCondition")

    /**
     * 37 = 21 prefix characters + 15 for Statement.Toast + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("Statement.Toast")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Statement.Toast {
        var sourceLine: Long? = null
        var toastOption: Int? = null
        var message: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                // An explicit null fails here with unexpectedNull, while a missing toastOption
                // fails later with missingProperty.
                1 -> toastOption = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toastOption", "toastOption", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                // executeCondition takes no null check, so null and absence give the same result.
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names the
        // first of them: sourceLine, then toastOption, then message.
        return Statement.Toast(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            toastOption = toastOption ?: throw Util.missingProperty("toastOption", "toastOption", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.Toast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("toastOption")
        intAdapter.toJson(writer, value_.toastOption)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
