/*
 * Converts between JSON objects and Statement.ChoiceBackgroundImage values with Moshi. Every one
 * of its eight keys is required. fromJson rejects a JSON null as soon as it is read. After the
 * object closes, it rejects any key that never appeared, checking in declaration order so the
 * first missing key is the one reported. The four corner keys each carry a list of floats, width
 * and height are integers, and toJson writes all eight keys back in the same order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Statement_ChoiceBackgroundImageJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.ChoiceBackgroundImage>() {
    /**
     * Indexes match the when branches in fromJson; leftTop through leftBottom sit at 1 to 4 and
     * share one list adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("align", "leftTop", "rightTop", "rightBottom", "leftBottom", "imageUrl", "width", "height")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "align")
    /**
     * Elements use the boxed Float type because a List holds objects; only a null for the whole
     * list is checked in this adapter, not nulls inside it.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "leftTop")
    /**
     * Reads JSON numbers as Int for width and height; a value that does not fit an Int or has a
     * fractional part makes the reader fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    override fun fromJson(reader: JsonReader): Statement.ChoiceBackgroundImage {
        var align: String? = null
        var leftTop: List<Float>? = null
        var rightTop: List<Float>? = null
        var rightBottom: List<Float>? = null
        var leftBottom: List<Float>? = null
        var imageUrl: String? = null
        var width: Int? = null
        var height: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    align = stringAdapter.fromJson(reader)
                    if (align == null) {
                        throw Util.unexpectedNull("align", "align", reader)
                    }
                }
                1 -> {
                    // No length is enforced on a corner list, so an empty or longer array is
                    // accepted as is.
                    leftTop = listOfFloatAdapter.fromJson(reader)
                    if (leftTop == null) {
                        throw Util.unexpectedNull("leftTop", "leftTop", reader)
                    }
                }
                2 -> {
                    rightTop = listOfFloatAdapter.fromJson(reader)
                    if (rightTop == null) {
                        throw Util.unexpectedNull("rightTop", "rightTop", reader)
                    }
                }
                3 -> {
                    rightBottom = listOfFloatAdapter.fromJson(reader)
                    if (rightBottom == null) {
                        throw Util.unexpectedNull("rightBottom", "rightBottom", reader)
                    }
                }
                4 -> {
                    leftBottom = listOfFloatAdapter.fromJson(reader)
                    if (leftBottom == null) {
                        throw Util.unexpectedNull("leftBottom", "leftBottom", reader)
                    }
                }
                5 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    if (imageUrl == null) {
                        throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                    }
                }
                6 -> {
                    // Duplicate keys are not rejected; a later width simply replaces an earlier
                    // one, as for every field here.
                    width = intAdapter.fromJson(reader)
                    if (width == null) {
                        throw Util.unexpectedNull("width", "width", reader)
                    }
                }
                7 -> {
                    height = intAdapter.fromJson(reader)
                    if (height == null) {
                        throw Util.unexpectedNull("height", "height", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These run only after endObject, so a missing key is reported after the whole object has
        // been read; an input lacking both align and imageUrl reports align.
        if (align == null) {
            throw Util.missingProperty("align", "align", reader)
        }
        if (leftTop == null) {
            throw Util.missingProperty("leftTop", "leftTop", reader)
        }
        if (rightTop == null) {
            throw Util.missingProperty("rightTop", "rightTop", reader)
        }
        if (rightBottom == null) {
            throw Util.missingProperty("rightBottom", "rightBottom", reader)
        }
        if (leftBottom == null) {
            throw Util.missingProperty("leftBottom", "leftBottom", reader)
        }
        if (imageUrl == null) {
            throw Util.missingProperty("imageUrl", "imageUrl", reader)
        }
        if (width == null) {
            throw Util.missingProperty("width", "width", reader)
        }
        if (height == null) {
            throw Util.missingProperty("height", "height", reader)
        }

        // Named arguments keep each local matched to its parameter even if the constructor's
        // parameter order differs from the key order.
        return Statement.ChoiceBackgroundImage(
            align = align,
            leftTop = leftTop,
            rightTop = rightTop,
            rightBottom = rightBottom,
            leftBottom = leftBottom,
            imageUrl = imageUrl,
            width = width,
            height = height
        )
    }

    /**
     * Throws on a null value instead of writing JSON null; the output keys match options exactly,
     * so fromJson can read them back.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.ChoiceBackgroundImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("align")
        stringAdapter.toJson(writer, value_.align)
        writer.name("leftTop")
        listOfFloatAdapter.toJson(writer, value_.leftTop)
        writer.name("rightTop")
        listOfFloatAdapter.toJson(writer, value_.rightTop)
        writer.name("rightBottom")
        listOfFloatAdapter.toJson(writer, value_.rightBottom)
        writer.name("leftBottom")
        listOfFloatAdapter.toJson(writer, value_.leftBottom)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Statement.ChoiceBackgroundImage)"
}
