/*
 * Converts between JSON objects and Statement.BgmOn values with Moshi. fromJson reads the object's
 * keys once and matches each against options by position. It keeps the last value seen for each
 * key and skips unknown keys. It then checks that sourceLine and link were present before calling
 * the four-argument constructor. toJson writes the same four keys in a fixed order, so its output
 * reads back through fromJson.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_BgmOnJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.BgmOn>() {
    /**
     * Positions here are the branch numbers in fromJson's when, so reordering or inserting a name
     * without renumbering the branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "link", "background", "executeCondition")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sourceLine")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")
    /**
     * Built from the same String type as stringAdapter; only the declared type differs, so a JSON
     * null for background or executeCondition is stored instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background")

    override fun fromJson(reader: JsonReader): Statement.BgmOn {
        var sourceLine: Long? = null
        var link: String? = null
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
                    link = stringAdapter.fromJson(reader)
                    if (link == null) {
                        throw Util.unexpectedNull("link", "link", reader)
                    }
                }
                // An absent key and an explicit null both leave background null, so the
                // constructor receives null either way.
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
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        return Statement.BgmOn(sourceLine, link, background, executeCondition)
    }

    override fun toJson(writer: JsonWriter, value_: Statement.BgmOn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        // Keys are written even for null fields; whether a null pair appears in the output depends
        // on the writer's serializeNulls setting.
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Statement.BgmOn)"
}
