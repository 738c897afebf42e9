/*
 * Turns a JSON object with four boolean keys into a FeatureFlagDto and writes one back out.
 * fromJson matches names through the options table and decodes each value with one shared boolean
 * adapter. It records which keys arrived in a bit mask. When all four arrived it calls the plain
 * constructor; otherwise it uses a constructor found by reflection and cached in constructorRef.
 * toJson always writes all four keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeatureFlagDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeatureFlagDto>() {
    /**
     * Concurrent first calls may each look the constructor up; whichever write lands last is the
     * one reused later.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureFlagDto>? = null

    /**
     * selectName returns the position of a matched name in this list, so this order must match the
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "interactiveContestFirst",
            "enabledAdPopcorn",
            "enableAdultStory",
            "enableAdultNovelStory",
        )

    /**
     * All four fields share this one primitive boolean adapter, even though the field name passed
     * is only the first of them.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "interactiveContestFirst",
        )

    override fun toString(): String = "GeneratedJsonAdapter(FeatureFlagDto)"

    override fun fromJson(reader: JsonReader): FeatureFlagDto {
        reader.beginObject()

        // These starting values reach the constructor even when their key is absent, but in that
        // case the matching mask bit stays set.
        var interactiveContestFirst = false
        var enabledAdPopcorn = false
        var enableAdultStory = false
        var enableAdultNovelStory = false
        // A cleared bit marks a property that was read; set bits are left to the constructor defaults.
        var mask = -1

        while (reader.hasNext()) {
            when (
                reader.selectName(options)
            ) {
                0 -> {
                    // A JSON null is rejected with an exception instead of being treated as
                    // absent. A repeated key overwrites the earlier value and clears the same bit
                    // again.
                    interactiveContestFirst =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "interactiveContestFirst",
                            "interactiveContestFirst",
                            reader,
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    enabledAdPopcorn =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enabledAdPopcorn",
                            "enabledAdPopcorn",
                            reader,
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    enableAdultStory =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enableAdultStory",
                            "enableAdultStory",
                            reader,
                        )
                    mask = mask and 4.inv()
                }

                3 -> {
                    enableAdultNovelStory =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "enableAdultNovelStory",
                            "enableAdultNovelStory",
                            reader,
                        )
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were read. For example, if only
        // interactiveContestFirst and enableAdultStory are present, the mask is -1 and ~1 and ~4 =
        // -6, which sends control to the else branch. An empty object leaves the mask at -1.
        if (mask == -16) {
            return FeatureFlagDto(
                interactiveContestFirst = interactiveContestFirst,
                enabledAdPopcorn = enabledAdPopcorn,
                enableAdultStory = enableAdultStory,
                enableAdultNovelStory = enableAdultNovelStory,
            )
        } else {
            // The lookup needs a constructor taking four booleans, the int mask and the marker
            // type. getDeclaredConstructor throws if FeatureFlagDto has none.
            val localConstructor: Constructor<FeatureFlagDto> =
                this.constructorRef ?: FeatureFlagDto::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                interactiveContestFirst,
                enabledAdPopcorn,
                enableAdultStory,
                enableAdultNovelStory,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FeatureFlagDto?,
    ) {
        // Only non-null values are accepted; nullable output needs the nullSafe() wrapper named in
        // the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interactiveContestFirst")
        booleanAdapter.toJson(writer, value_.interactiveContestFirst)
        writer.name("enabledAdPopcorn")
        booleanAdapter.toJson(writer, value_.enabledAdPopcorn)
        writer.name("enableAdultStory")
        booleanAdapter.toJson(writer, value_.enableAdultStory)
        writer.name("enableAdultNovelStory")
        booleanAdapter.toJson(writer, value_.enableAdultNovelStory)
        writer.endObject()
    }
}
