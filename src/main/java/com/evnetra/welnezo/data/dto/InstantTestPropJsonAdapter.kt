/*
 * Converts between JSON objects and InstantTestProp values for Moshi, covering nine named fields.
 * fromJson walks the object once and matches each name to an index in the options table. It keeps
 * each value in a local variable and builds the object only after endObject, which is when the
 * four required fields (propName, propType, isMain, showOrder) are checked. toJson writes every
 * field back in one fixed order. The per-type adapters are looked up once from the Moshi instance
 * in the constructor and reused for every call.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstantTestPropJsonAdapter(moshi: Moshi) : JsonAdapter<InstantTestProp>() {
    /**
     * The position of each name here is the index that selectName returns and that the when
     * branches in fromJson test, so reordering or inserting names means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "propName",
        "propType",
        "maxValue",
        "imageLink",
        "isMain",
        "showOrder",
        "displayPropName",
        "unit",
        "desc"
    )
    /**
     * One string adapter serves both propName and propType, because both fields are non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "propName")
    /**
     * The boxed Int type lets a JSON null read back as null, unlike intAdapter below, which is
     * used only for the required showOrder.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxValue")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageLink")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMain")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "showOrder")

    /**
     * The capacity matches the result exactly: 21 characters of "GeneratedJsonAdapter(", 15 of the
     * type name and 1 closing parenthesis make 37.
     */
    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(").append("InstantTestProp").append(')') }

    override fun fromJson(reader: JsonReader): InstantTestProp {
        var propName: String? = null
        var propType: String? = null
        var maxValue: Int? = null
        var imageLink: String? = null
        var isMain: Boolean? = null
        var showOrder: Int? = null
        var displayPropName: String? = null
        var unit: String? = null
        var desc: String? = null
        reader.beginObject()
        // If a name appears twice, the later value overwrites the earlier one. An optional field
        // that is absent and one that is an explicit null both end up as null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required field fails here through unexpectedNull. A
                    // field that never appears fails later through missingProperty instead.
                    propName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "propName",
                        "propName",
                        reader
                    )
                }

                1 -> {
                    propType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "propType",
                        "propType",
                        reader
                    )
                }

                2 -> maxValue = nullableIntAdapter.fromJson(reader)
                3 -> imageLink = nullableStringAdapter.fromJson(reader)
                4 -> {
                    isMain = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMain",
                        "isMain",
                        reader
                    )
                }

                5 -> {
                    showOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showOrder",
                        "showOrder",
                        reader
                    )
                }

                6 -> displayPropName = nullableStringAdapter.fromJson(reader)
                7 -> unit = nullableStringAdapter.fromJson(reader)
                8 -> desc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it cannot match, so the name has to be
                    // skipped before its value, whatever that value's shape is.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, after the whole object has been read, so fields
        // may arrive in any order.
        return InstantTestProp(
            propName = propName ?: throw Util.missingProperty("propName", "propName", reader),
            propType = propType ?: throw Util.missingProperty("propType", "propType", reader),
            maxValue = maxValue,
            imageLink = imageLink,
            isMain = isMain ?: throw Util.missingProperty("isMain", "isMain", reader),
            showOrder = showOrder ?: throw Util.missingProperty("showOrder", "showOrder", reader),
            displayPropName = displayPropName,
            unit = unit,
            desc = desc,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantTestProp?) {
        if (value_ == null) {
            // Nullable values must go through a nullSafe wrapper, which writes the null itself and
            // never calls this method with null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine names are always written in the same order. Whether the null optional fields
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("propName")
        stringAdapter.toJson(writer, value_.propName)
        writer.name("propType")
        stringAdapter.toJson(writer, value_.propType)
        writer.name("maxValue")
        nullableIntAdapter.toJson(writer, value_.maxValue)
        writer.name("imageLink")
        nullableStringAdapter.toJson(writer, value_.imageLink)
        writer.name("isMain")
        booleanAdapter.toJson(writer, value_.isMain)
        writer.name("showOrder")
        intAdapter.toJson(writer, value_.showOrder)
        writer.name("displayPropName")
        nullableStringAdapter.toJson(writer, value_.displayPropName)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }
}
