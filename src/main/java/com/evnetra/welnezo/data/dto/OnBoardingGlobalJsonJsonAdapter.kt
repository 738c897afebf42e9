/*
 * Reads and writes OnBoardingGlobalJson for Moshi. It matches the "ko" and "global" names against
 * a prepared options table and hands both lists to one shared list adapter. Reading fills two
 * locals and builds the object after the closing brace, so an absent key or a null value leaves
 * that field null. Writing always emits both keys, in fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OnBoardingGlobalJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnBoardingGlobalJson>() {
    /**
     * The index order here must match the branches in fromJson: 0 is "ko" and 1 is "global".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ko", "global")

    /**
     * Both fields use this one adapter because their element type is the same.
     */
    private val nullableListOfOnBoardingPercentageJsonAdapter: JsonAdapter<List<OnBoardingPercentageJson>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OnBoardingPercentageJson::class.java,
            ),
            emptySet(),
            "ko",
        )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OnBoardingGlobalJson").append(')')
    }

    override fun fromJson(reader: JsonReader): OnBoardingGlobalJson {
        var ko: List<OnBoardingPercentageJson>? = null
        var global: List<OnBoardingPercentageJson>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    ko = nullableListOfOnBoardingPercentageJsonAdapter.fromJson(reader)
                1 ->
                    global = nullableListOfOnBoardingPercentageJsonAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OnBoardingGlobalJson(ko, global)
    }

    override fun toJson(writer: JsonWriter, value_: OnBoardingGlobalJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ko")
        nullableListOfOnBoardingPercentageJsonAdapter.toJson(writer, value_.ko)
        writer.name("global")
        nullableListOfOnBoardingPercentageJsonAdapter.toJson(writer, value_.global)
        writer.endObject()
    }
}
