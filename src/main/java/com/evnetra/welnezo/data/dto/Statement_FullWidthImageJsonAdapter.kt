/*
 * Converts Statement.FullWidthImage to and from a JSON object with Moshi. fromJson reads the eight
 * known keys into local variables and skips unknown ones. It then builds the object, passing every
 * argument by name. sourceLine, link, width and height are required and non-null. background, the
 * nested full-screen options, the image option and executeCondition may be absent or null. Nested
 * objects are parsed by the adapters the Moshi instance returns for their types, and toJson writes
 * the same keys back in the same order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Statement_FullWidthImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.FullWidthImage>() {
    /**
     * The index of each name is what selectName returns, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sourceLine", "link", "background", "width", "height",
        "fullScreenOptions", "option", "executeCondition"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * Shared by background and executeCondition, which are both optional strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "background")

    /**
     * Shared by width and height, both required; a null read through it is rejected by the caller.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "width")

    private val nullableFullWidthImageFullScreenOptionAdapter:
        JsonAdapter<Statement.FullWidthImageFullScreenOption?> =
        moshi.adapter(Statement.FullWidthImageFullScreenOption::class.java, emptySet(), "fullScreenOptions")

    private val nullableImageOptionAdapter: JsonAdapter<Statement.ImageOption?> =
        moshi.adapter(Statement.ImageOption::class.java, emptySet(), "option")

    override fun toString(): String = "GeneratedJsonAdapter(Statement.FullWidthImage)"

    override fun fromJson(reader: JsonReader): Statement.FullWidthImage {
        var sourceLine: Long? = null
        var link: String? = null
        var background: String? = null
        var width: Int? = null
        var height: Int? = null
        var fullScreenOptions: Statement.FullWidthImageFullScreenOption? = null
        var option: Statement.ImageOption? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value. A key seen twice keeps
            // its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sourceLine", "sourceLine", reader
                    )
                }
                1 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "link", "link", reader
                    )
                }
                // An absent key and an explicit null give the same result. The constructor call
                // below passes null either way instead of leaving the parameter to any default.
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width", "width", reader
                    )
                }
                4 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height", "height", reader
                    )
                }
                // A null or missing object leaves fullScreenOptions null. No defaults bitmask is
                // needed in this adapter because every parameter is always passed.
                5 -> fullScreenOptions =
                    nullableFullWidthImageFullScreenOptionAdapter.fromJson(reader)
                6 -> option = nullableImageOptionAdapter.fromJson(reader)
                7 -> executeCondition = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required property still null at this point never appeared in the JSON, and
        // missingProperty reports it with the reader's path.
        return Statement.FullWidthImage(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            background = background,
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            fullScreenOptions = fullScreenOptions,
            option = option,
            executeCondition = executeCondition
        )
    }

    /**
     * A null root value is refused. Nullable properties go to their adapters as null, and the
     * writer decides whether to emit them.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.FullWidthImage?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("fullScreenOptions")
        nullableFullWidthImageFullScreenOptionAdapter.toJson(writer, value_.fullScreenOptions)
        writer.name("option")
        nullableImageOptionAdapter.toJson(writer, value_.option)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
