/*
 * Converts a Statement.UpdateItem to and from a JSON object keyed by sourceLine, background,
 * itemUpdate and executeCondition. The itemUpdate value is a nested Statement.ItemUpdate, and its
 * reading and writing are delegated to whatever adapter Moshi supplies for that type. In this
 * statement background is required and non-null, and only executeCondition may be missing or null.
 * Keys are accepted in any order when reading and are written in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_UpdateItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Statement.UpdateItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("sourceLine", "background", "itemUpdate", "executeCondition")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "background")

    /**
     * Any error from the nested adapter propagates out of fromJson, because nothing here catches
     * it.
     */
    private val itemUpdateAdapter: JsonAdapter<Statement.ItemUpdate> =
        moshi.adapter(Statement.ItemUpdate::class.java, kotlin.collections.emptySet(), "itemUpdate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "executeCondition")

    /**
     * 42 = 21 prefix characters + 20 for Statement.UpdateItem + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("Statement.UpdateItem")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Statement.UpdateItem {
        var sourceLine: Long? = null
        var background: String? = null
        var itemUpdate: Statement.ItemUpdate? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                // background is required in this statement, so "background": null is rejected here
                // instead of becoming null.
                1 -> background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
                // A null from the nested adapter, as for a JSON null, is treated as an error
                // rather than passed on.
                2 -> itemUpdate = itemUpdateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemUpdate", "itemUpdate", reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an object missing itemUpdate, the first two checks pass and missingProperty names
        // itemUpdate.
        return Statement.UpdateItem(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            background = background ?: throw Util.missingProperty("background", "background", reader),
            itemUpdate = itemUpdate ?: throw Util.missingProperty("itemUpdate", "itemUpdate", reader),
            executeCondition = executeCondition
        )
    }

    override fun toJson(writer: JsonWriter, value_: Statement.UpdateItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("itemUpdate")
        // Writing hands off to the nested adapter, which writes its value under the itemUpdate
        // name just emitted.
        itemUpdateAdapter.toJson(writer, value_.itemUpdate)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
