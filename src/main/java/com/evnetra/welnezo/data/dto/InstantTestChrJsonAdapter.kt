/*
 * Converts InstantTestChr to and from a JSON object with Moshi. fromJson reads the object once and
 * matches each key against a fixed option table. Each decoded value goes into a nullable local,
 * and the four required properties are checked only after the object closes. An explicit null on a
 * required key fails at once, while a missing one fails after endObject. toJson writes all seven
 * keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstantTestChrJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstantTestChr>() {
    /**
     * A key's position here is the index that selectName returns, so reordering this list without
     * renumbering the branches in fromJson would store values in the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "imageLink", "main", "color", "defaultFirstName", "defaultLastName", "displayName"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * Same String type as stringAdapter, but used for the three optional properties, where a JSON
     * null yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "imageLink"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "main"
    )

    /**
     * Capacity 36 is the exact length of the result: 20 + 1 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("InstantTestChr").append(')')
    }

    override fun fromJson(reader: JsonReader): InstantTestChr {
        // For required properties, a local still null after the loop means the key never appeared.
        var name: String? = null
        var imageLink: String? = null
        var main: Boolean? = null
        var color: String? = null
        var defaultFirstName: String? = null
        var defaultLastName: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, for example 3 for "color", or -1 for an unlisted
            // key. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is rejected immediately instead of being left for the
                    // missing-property check.
                    val nonNullName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "name", reader
                        )

                    name = nonNullName
                }
                // For optional properties, null and absence both leave null in the result.
                1 -> {
                    imageLink = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    val nonNullMain =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "main", "main", reader
                        )
                    main = nonNullMain
                }
                3 -> {
                    val nonNullColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "color",
                            "color",
                            reader
                        )
                    color = nonNullColor
                }
                4 -> {
                    defaultFirstName = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    defaultLastName = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    val nonNullDisplayName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "displayName", "displayName", reader
                        )
                    displayName = nonNullDisplayName
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    // The value must be skipped too, or the next loop pass would read it as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // imageLink and the two default names need no check here.
        val mName = name ?: throw Util.missingProperty("name", "name", reader)
        val mMain = main ?: throw Util.missingProperty("main", "main", reader)
        val mColor = color ?: throw Util.missingProperty("color", "color", reader)
        val mDisplayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader)
        return InstantTestChr(
            name = mName,
            imageLink = imageLink,
            main = mMain,
            color = mColor,
            defaultFirstName = defaultFirstName,
            defaultLastName = defaultLastName,
            displayName = mDisplayName
        )
    }

    override fun toJson(writer: JsonWriter, value: InstantTestChr?) {
        // A null value cannot be written by this adapter itself, so callers must wrap it with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("imageLink")
        nullableStringAdapter.toJson(writer, value.imageLink)
        writer.name("main")
        booleanAdapter.toJson(writer, value.main)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("defaultFirstName")
        nullableStringAdapter.toJson(writer, value.defaultFirstName)
        writer.name("defaultLastName")
        nullableStringAdapter.toJson(writer, value.defaultLastName)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.endObject()
    }
}
