/*
 * Converts PrototypeStoryObjectJson to and from a JSON object keyed by id and imgUrl. Reading
 * walks the object once, matches each key against a prepared option list, parses its value with a
 * per-type adapter taken from the Moshi instance, and skips unknown keys. Both fields must be
 * present and non-null, or reading throws. Writing emits both keys in a fixed order and rejects a
 * null value.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class PrototypeStoryObjectJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PrototypeStoryObjectJson>() {

    // ----- Options ---------------------------------------------

    /*
     * Prepare the options for the fields
     */
    private val options =
        JsonReader.Options.of("id","imgUrl")

    // ----- Fields ----------------------------------------------

    /*
     * Prepare the adapters for the fields
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "imgUrl")

    // ----- JSON read -------------------------------------------

    /*
     * Deserializes from JSON
     */
    override fun fromJson(reader: JsonReader): PrototypeStoryObjectJson {

        var id: Int? = null
        var imgUrl: String? = null


        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives 0 for id, 1 for imgUrl and -1 for any other key. For -1, both the
            // name and the value must be skipped to keep the reader in step.
            when (reader.selectName(options)) {

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader)

                1 -> imgUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imgUrl", "imgUrl", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key absent from the object fails here. For example, {"id":3} throws a missing-property
        // error for imgUrl.
        return PrototypeStoryObjectJson(
            id ?: throw Util.missingProperty("id", "id", reader),
            imgUrl ?: throw Util.missingProperty("imgUrl", "imgUrl", reader))
    }

    // ----- JSON write ------------------------------------------

    /*
     * Serializes into JSON
     */
    override fun toJson(writer: JsonWriter, value_: PrototypeStoryObjectJson?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("imgUrl")
        stringAdapter.toJson(writer, value_.imgUrl)

        writer.endObject()
    }

    // ----- toString() ------------------------------------------

    /*
     * Names the generated adapter
     */
    override fun toString(): String {
        return buildString(46) { append("GeneratedJsonAdapter(PrototypeStoryObjectJson)") }
    }
}
