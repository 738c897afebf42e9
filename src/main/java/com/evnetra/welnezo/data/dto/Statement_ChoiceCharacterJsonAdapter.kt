/*
 * Converts between JSON objects and Statement.ChoiceCharacter values with Moshi. fromJson requires
 * sourceLine and chrName and skips unknown keys. background and executeCondition are optional
 * strings that stay null when absent or null. fromJson passes the four values to the constructor
 * by position, and toJson writes the same four keys in order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_ChoiceCharacterJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.ChoiceCharacter>() {
    /**
     * Index 1 is chrName; reordering these names without renumbering the when branches would put
     * values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "chrName", "background", "executeCondition")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sourceLine")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chrName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background")

    override fun fromJson(reader: JsonReader): Statement.ChoiceCharacter {
        var sourceLine: Long? = null
        var chrName: String? = null
        var background: String? = null
        var executeCondition: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourceLine = longAdapter.fromJson(reader)
                    if (sourceLine == null) {
                        throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                    }
                }
                1 -> {
                    chrName = stringAdapter.fromJson(reader)
                    if (chrName == null) {
                        throw Util.unexpectedNull("chrName", "chrName", reader)
                    }
                }
                // A key that appears twice keeps its last value, and an absent one leaves
                // background null.
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (sourceLine == null) {
            throw Util.missingProperty("sourceLine", "sourceLine", reader)
        }
        if (chrName == null) {
            throw Util.missingProperty("chrName", "chrName", reader)
        }
        // Arguments are passed by position rather than by name, so a change to the constructor's
        // parameter order must be matched here.
        return Statement.ChoiceCharacter(sourceLine, chrName, background, executeCondition)
    }

    /**
     * Refuses a null value; nullable fields are still written by name, and the writer's
     * serializeNulls setting decides whether a null pair is kept.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.ChoiceCharacter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("chrName")
        stringAdapter.toJson(writer, value_.chrName)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Statement.ChoiceCharacter)"
}
