/*
 * Converts JSON objects to and from Statement.TTSCashing with Moshi. sourceLine, message and
 * textOptions are required, while background and executeCondition may be absent or null. fromJson
 * reads keys in any order, including textOptions through the adapter Moshi supplies for
 * Statement.TextOption. It then checks the required values in constructor order. toJson writes the
 * five keys in the order of the options list.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_TTSCashingJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.TTSCashing>() {

    /**
     * textOptions sits at index 3, between the two nullable string keys, so its branch is case 3
     * even though its adapter is declared last.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "message", "background", "textOptions", "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * Unlike background, an explicit null for textOptions is rejected in fromJson rather than
     * stored.
     */
    private val textOptionAdapter: JsonAdapter<Statement.TextOption> =
            moshi.adapter(Statement.TextOption::class.java, emptySet(), "textOptions")

    /**
     * 42 is 21 prefix characters, plus 20 for Statement.TTSCashing, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("Statement.TTSCashing").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.TTSCashing {
        var sourceLine: Long? = null
        var message: String? = null
        var background: String? = null
        var textOptions: Statement.TextOption? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or the reader would stay on
                    // the unknown value and the next selectName would fail.
                    reader.skipValue()
                }
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> textOptions = textOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textOptions", "textOptions", reader)
                4 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Checks run in argument order, so an object lacking both message and textOptions reports
        // message. For example, {"sourceLine":2,"message":"a"} fails on textOptions.
        return Statement.TTSCashing(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            background = background,
            textOptions = textOptions ?: throw Util.missingProperty("textOptions", "textOptions", reader),
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.TTSCashing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("textOptions")
        textOptionAdapter.toJson(writer, value_.textOptions)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
