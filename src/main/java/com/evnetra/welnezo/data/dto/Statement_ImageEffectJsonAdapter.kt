/*
 * Converts Statement.ImageEffect to and from a JSON object with Moshi. Seven keys are required and
 * reject null: operation, align and content as strings, plus four corner lists of floats. Only
 * contentWithEffect, a list of font styles, is optional. fromJson reads values into locals, skips
 * unknown keys and constructs the effect after the object ends. It raises unexpectedNull for a
 * JSON null and missingProperty for an absent key. toJson writes all eight keys in the order of
 * the options list.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Statement_ImageEffectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.ImageEffect>() {
    /**
     * Each name's index in this list is what selectName returns and what the when branches in
     * fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "operation", "leftTop", "rightTop", "rightBottom",
        "leftBottom", "align", "content", "contentWithEffect"
    )

    /**
     * Shared by operation, align and content.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "operation")

    /**
     * One adapter serves all four corner keys. The list length is not checked here, so an empty or
     * long list passes through as read.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "leftTop")

    private val nullableListOfFontStyleAdapter: JsonAdapter<List<Statement.FontStyle>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Statement.FontStyle::class.java), emptySet(),
            "contentWithEffect"
        )

    override fun toString(): String = "GeneratedJsonAdapter(Statement.ImageEffect)"

    override fun fromJson(reader: JsonReader): Statement.ImageEffect {
        var operation: String? = null
        var leftTop: List<Float>? = null
        var rightTop: List<Float>? = null
        var rightBottom: List<Float>? = null
        var leftBottom: List<Float>? = null
        var align: String? = null
        var content: String? = null
        var contentWithEffect: List<Statement.FontStyle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unknown key, and both its name and value are skipped. A key that appears
            // twice keeps the later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    operation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "operation", "operation", reader
                    )
                }
                1 -> {
                    // The list as a whole must be non-null. Its elements are handled by the Float
                    // adapter that Moshi supplies.
                    leftTop = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "leftTop", "leftTop", reader
                    )
                }
                2 -> {
                    rightTop = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rightTop", "rightTop", reader
                    )
                }
                3 -> {
                    rightBottom = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rightBottom", "rightBottom", reader
                    )
                }
                4 -> {
                    leftBottom = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "leftBottom", "leftBottom", reader
                    )
                }
                5 -> {
                    align = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "align", "align", reader
                    )
                }
                6 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "content", reader
                    )
                }
                // Optional: a missing key and a JSON null both give null.
                7 -> contentWithEffect = nullableListOfFontStyleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Any required key still null here never appeared, and missingProperty names it.
        return Statement.ImageEffect(
            operation = operation ?: throw Util.missingProperty("operation", "operation", reader),
            leftTop = leftTop ?: throw Util.missingProperty("leftTop", "leftTop", reader),
            rightTop = rightTop ?: throw Util.missingProperty("rightTop", "rightTop", reader),
            rightBottom = rightBottom ?: throw Util.missingProperty("rightBottom", "rightBottom", reader),
            leftBottom = leftBottom ?: throw Util.missingProperty("leftBottom", "leftBottom", reader),
            align = align ?: throw Util.missingProperty("align", "align", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            contentWithEffect = contentWithEffect
        )
    }

    /**
     * A null root value is refused. The required lists and strings are written as they are, and
     * contentWithEffect may be null.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.ImageEffect?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("operation")
        stringAdapter.toJson(writer, value_.operation)
        writer.name("leftTop")
        listOfFloatAdapter.toJson(writer, value_.leftTop)
        writer.name("rightTop")
        listOfFloatAdapter.toJson(writer, value_.rightTop)
        writer.name("rightBottom")
        listOfFloatAdapter.toJson(writer, value_.rightBottom)
        writer.name("leftBottom")
        listOfFloatAdapter.toJson(writer, value_.leftBottom)
        writer.name("align")
        stringAdapter.toJson(writer, value_.align)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("contentWithEffect")
        nullableListOfFontStyleAdapter.toJson(writer, value_.contentWithEffect)
        writer.endObject()
    }
}
