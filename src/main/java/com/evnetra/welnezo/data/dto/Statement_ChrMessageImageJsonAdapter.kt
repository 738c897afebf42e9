/*
 * Maps Statement.ChrMessageImage to and from a JSON object with eight keys. fromJson matches each
 * key against the options table and decodes it with the adapter for its type. It keeps the result
 * in a local nullable variable and builds the object only after endObject, checking at that point
 * that sourceLine, link, chrName, width and height were all present. The keys effect, background
 * and executeCondition may be absent or null. toJson writes all eight keys in the options order
 * using the same adapters.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Statement_ChrMessageImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.ChrMessageImage>() {
    /**
     * selectName returns the position of a matched name here, and the when in fromJson relies on
     * that order. New names must therefore be added together with a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "link",
        "effect",
        "chrName",
        "background",
        "width",
        "height",
        "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "sourceLine")

    /**
     * Used for both link and chrName, which are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "link")

    private val nullableBackgroundStyleAdapter: JsonAdapter<Statement.BackgroundStyle?> =
        moshi.adapter(Statement.BackgroundStyle::class.java, emptySet(), "effect")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * Serves both width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "width")

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Statement.ChrMessageImage").append(')') }

    public override fun fromJson(reader: JsonReader): Statement.ChrMessageImage {

        var sourceLine: Long? = null
        var link: String? = null
        var effect: Statement.BackgroundStyle? = null
        var chrName: String? = null
        var background: String? = null
        var width: Int? = null
        var height: Int? = null
        var executeCondition: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null is rejected immediately with the key's path. That error differs
					// from the missing-key error raised after the object ends.
					sourceLine =
							longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine",
								reader)
				}

				1 -> {
					link =
							stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
				}

				// effect is decoded by the adapter Moshi supplies for Statement.BackgroundStyle. A
				// null or absent key leaves it null.
				2 -> effect =
                    nullableBackgroundStyleAdapter.fromJson(reader)
				3 -> {
					chrName =
							stringAdapter.fromJson(reader)
								?: throw Util.unexpectedNull("chrName", "chrName", reader)
				}

				4 -> background = nullableStringAdapter.fromJson(reader)
				5 -> {
					width =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
						reader)
                }

				6 -> {
					height =
							intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
								reader)
				}

				// If a key appears twice, the later value replaces the earlier one.
				7 -> executeCondition = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Missing keys are checked in argument order, so an object that lacks both link and width
		// reports link. An object with only the five required keys gives effect, background and
		// executeCondition as null.
		return Statement.ChrMessageImage(
			sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
			link = link ?: throw Util.missingProperty("link", "link", reader),
			effect = effect,
			chrName = chrName ?: throw Util.missingProperty("chrName", "chrName", reader),
			background = background,
			width = width ?: throw Util.missingProperty("width", "width", reader),
			height = height ?: throw Util.missingProperty("height", "height", reader),
			executeCondition = executeCondition,
        )
    }

    /**
     * Keys are written in the same order as the options table. Null optional values are kept or
     * dropped according to the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: Statement.ChrMessageImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("effect")
        nullableBackgroundStyleAdapter.toJson(writer, value_.effect)
        writer.name("chrName")
        stringAdapter.toJson(writer, value_.chrName)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
