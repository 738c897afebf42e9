/*
 * Converts Statement.ImageOption, which holds only a list of image effects, to and from a JSON
 * object with Moshi. Each element is handled by the adapter Moshi returns for
 * Statement.ImageEffect. The effects key is required and may not be null.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Statement_ImageOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.ImageOption>() {
    /**
     * The only known key: selectName returns 0 for it and -1 for anything else, which is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("effects")

    private val listOfImageEffectAdapter: JsonAdapter<List<Statement.ImageEffect>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Statement.ImageEffect::class.java), emptySet(), "effects")

    override fun toString(): String = "GeneratedJsonAdapter(Statement.ImageOption)"

    override fun fromJson(reader: JsonReader): Statement.ImageOption {
        var effects: List<Statement.ImageEffect>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is accepted and gives an empty list, while null throws
                    // unexpectedNull.
                    effects = listOfImageEffectAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effects", "effects", reader
                    )
                }
            }
        }
        reader.endObject()
        // An object without effects throws missingProperty.
        return Statement.ImageOption(
            effects = effects ?: throw Util.missingProperty("effects", "effects", reader)
        )
    }

    /**
     * A null root value throws; otherwise a single effects key is written.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.ImageOption?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("effects")
        listOfImageEffectAdapter.toJson(writer, value_.effects)
        writer.endObject()
    }
}
