/*
 * Converts OnBoardingPercentageJson to and from JSON for Moshi, and all four of its fields are
 * required. fromJson matches each name against the options table and reads the value into a
 * nullable local. An explicit null is rejected at once. After the object closes, any field still
 * unset fails as missing, while unknown keys are skipped. toJson writes all four keys in
 * declaration order and refuses a null value.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnBoardingPercentageJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnBoardingPercentageJson>() {
    /**
     * Indices 0 to 3 follow this order and must stay aligned with the branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storyId", "percentage", "contentType", "chapterId")

    /**
     * The three Int fields share this adapter, and "storyId" is only the field name passed to
     * Moshi.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "storyId",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentType",
    )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OnBoardingPercentageJson").append(')')
    }

    override fun fromJson(reader: JsonReader): OnBoardingPercentageJson {
        // These nullable locals tell an unseen key apart from a value that was read. They are
        // checked after endObject.
        var storyId: Int? = null
        var percentage: Int? = null
        var contentType: String? = null
        var chapterId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws unexpectedNull right here instead of waiting for the
                // missing-property check. If a key repeats, the later value replaces the earlier
                // one.
                0 -> {
                    storyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storyId",
                        "storyId",
                        reader,
                    )
                }

                1 -> {
                    percentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "percentage",
                        "percentage",
                        reader,
                    )
                }

                2 -> {
                    contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentType",
                        "contentType",
                        reader,
                    )
                }

                3 -> {
                    chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chapterId",
                        "chapterId",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // For example, {"storyId":1,"percentage":30,"contentType":"x"} fills three locals and then
        // throws missingProperty for chapterId.
        return OnBoardingPercentageJson(
            storyId = storyId ?: throw Util.missingProperty("storyId", "storyId", reader),
            percentage = percentage ?: throw Util.missingProperty("percentage", "percentage", reader),
            contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
            chapterId = chapterId ?: throw Util.missingProperty("chapterId", "chapterId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnBoardingPercentageJson?) {
        // Writing a null value needs the nullSafe wrapper, because this adapter only writes
        // non-null objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storyId")
        intAdapter.toJson(writer, value_.storyId)
        writer.name("percentage")
        intAdapter.toJson(writer, value_.percentage)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("chapterId")
        intAdapter.toJson(writer, value_.chapterId)
        writer.endObject()
    }
}
