/*
 * Converts between JSON objects and InstantTestStory values for Moshi, covering seven named
 * fields. fromJson reads the object in a single pass, matching each name by index against the
 * options table and keeping each value in a local variable. After endObject it requires all five
 * name strings and leaves the two image links optional. toJson writes all seven fields back in
 * declaration order. Only two delegate adapters are needed: one for the five non-null strings and
 * one for the two nullable links. Both are resolved once in the constructor.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstantTestStoryJsonAdapter(moshi: Moshi) : JsonAdapter<InstantTestStory>() {
    /**
     * Each name's position is the index that selectName returns, and the when branches in fromJson
     * depend on it, so this list and those branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "defaultFirstName",
            "defaultLastName",
            "firstName",
            "lastName",
            "mainImageLink",
            "mainCharacterImageLink"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mainImageLink")

    /**
     * The capacity is exact: "GeneratedJsonAdapter(" is 21 characters, "InstantTestStory" is 16
     * and the closing parenthesis is 1, giving 38.
     */
    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("InstantTestStory").append(')') }

    override fun fromJson(reader: JsonReader): InstantTestStory {
        var name: String? = null
        var defaultFirstName: String? = null
        var defaultLastName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var mainImageLink: String? = null
        var mainCharacterImageLink: String? = null
        reader.beginObject()
        // Fields may come in any order. A repeated name keeps its last value, and a missing link
        // is indistinguishable from an explicit null one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each of the five name fields rejects an explicit JSON null at once with
                    // unexpectedNull, which reports the field and the reader's path.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }

                1 -> {
                    defaultFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultFirstName",
                        "defaultFirstName",
                        reader
                    )
                }

                2 -> {
                    defaultLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultLastName",
                        "defaultLastName",
                        reader
                    )
                }

                3 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName",
                        "firstName",
                        reader
                    )
                }

                4 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName",
                        "lastName",
                        reader
                    )
                }

                5 -> mainImageLink = nullableStringAdapter.fromJson(reader)
                6 -> {
                    mainCharacterImageLink =
                        nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is left unconsumed by selectName, so it is skipped first
                    // and then its whole value, whether that value is a nested object, an array or
                    // a scalar.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required name that never appeared throws missingProperty here. The two image links
        // pass through as null when they are absent.
        return InstantTestStory(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            defaultFirstName = defaultFirstName
                ?: throw Util.missingProperty("defaultFirstName", "defaultFirstName", reader),
            defaultLastName = defaultLastName
                ?: throw Util.missingProperty("defaultLastName", "defaultLastName", reader),
            firstName = firstName
                ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName
                ?: throw Util.missingProperty("lastName", "lastName", reader),
            mainImageLink = mainImageLink,
            mainCharacterImageLink = mainCharacterImageLink,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstantTestStory?) {
        if (value_ == null) {
            // Writing a null story needs the nullSafe wrapper, which handles null before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The five required names are written first, then the two nullable links. Whether null
        // links are emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("defaultFirstName")
        stringAdapter.toJson(writer, value_.defaultFirstName)
        writer.name("defaultLastName")
        stringAdapter.toJson(writer, value_.defaultLastName)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("mainImageLink")
        nullableStringAdapter.toJson(writer, value_.mainImageLink)
        writer.name("mainCharacterImageLink")
        nullableStringAdapter.toJson(writer, value_.mainCharacterImageLink)
        writer.endObject()
    }
}
