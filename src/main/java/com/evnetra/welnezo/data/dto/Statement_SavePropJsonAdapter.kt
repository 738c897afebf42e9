/*
 * Converts JSON objects to and from Statement.SaveProp with Moshi, nesting a Statement.PropUpdate
 * under the propUpdate key. fromJson reads keys in any order and hands the nested object to the
 * PropUpdate adapter obtained from Moshi. It builds the result only once both sourceLine and
 * propUpdate have been seen. toJson writes the nested object through the same adapter, between
 * sourceLine and background.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_SavePropJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.SaveProp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "propUpdate", "background", "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "sourceLine")

    /**
     * Errors inside the nested object, such as a missing propName, are thrown from this adapter's
     * fromJson call and stop the outer read.
     */
    private val propUpdateAdapter: JsonAdapter<Statement.PropUpdate> =
            moshi.adapter(Statement.PropUpdate::class.java, emptySet(), "propUpdate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * Capacity 40 matches the label: 21 characters of prefix, 18 for Statement.SaveProp and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("Statement.SaveProp").append(')')
        }

    override fun fromJson(reader: JsonReader): Statement.SaveProp {
        var sourceLine: Long? = null
        var propUpdate: Statement.PropUpdate? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                // An explicit null for propUpdate is rejected rather than stored, so a null nested
                // object never reaches the constructor.
                1 -> propUpdate = propUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propUpdate", "propUpdate", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        // endObject runs before the required-key checks, so a missing key is reported only after
        // the whole object has been consumed.
        reader.endObject()
        return Statement.SaveProp(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            propUpdate = propUpdate ?: throw Util.missingProperty("propUpdate", "propUpdate", reader),
            background = background,
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.SaveProp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("propUpdate")
        propUpdateAdapter.toJson(writer, value_.propUpdate)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
