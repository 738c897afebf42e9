/*
 * Converts ScriptJson to and from a JSON object with the keys startingBlock and blocks. The string
 * value and the map of ScriptBlockJson values are handled by adapters taken from the Moshi
 * instance at construction. fromJson reads the keys in any order, skips unknown keys and keeps the
 * last value when a key repeats. It throws if either value is null or absent. toJson always writes
 * both keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ScriptJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScriptJson>() {
    /**
     * The list order sets the indexes: selectName returns 0 for startingBlock, 1 for blocks and -1
     * for any other key, which the when branches rely on.
     */
    private val options:
            JsonReader.Options =
        JsonReader.Options.of("startingBlock", "blocks")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "startingBlock"
        )

    /**
     * The parameterized type lets Moshi resolve an adapter for Map<String, ScriptBlockJson> rather
     * than a raw Map.
     */
    private val mapOfStringScriptBlockJsonAdapter: JsonAdapter<Map<String, ScriptBlockJson>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java,
            String::class.java, ScriptBlockJson::class.java
        ),
            emptySet(), "blocks"
        )

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("ScriptJson").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ScriptJson {
        // These stay null until their key is read, so null after the loop means the key was
        // missing.
        var startingBlock: String? = null
        var blocks: Map<String, ScriptBlockJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here with unexpectedNull, which is a different
                    // error from the missingProperty error thrown after the loop.
                    startingBlock =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startingBlock",
                            "startingBlock", reader)
                }

                1 -> {
                    blocks =
                        mapOfStringScriptBlockJsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("blocks",
                            "blocks", reader)
                }
            }
        }
        reader.endObject()
        // For example, {"blocks":{}} fails here on the missing startingBlock.
        return ScriptJson(
            startingBlock =
            startingBlock
                ?: throw Util.missingProperty("startingBlock",
                "startingBlock", reader),
            blocks =
            blocks ?: throw Util.missingProperty("blocks", "blocks",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScriptJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startingBlock")
        stringAdapter.toJson(writer, value.startingBlock)
        writer.name("blocks")
        mapOfStringScriptBlockJsonAdapter.toJson(writer,
            value.blocks)
        writer.endObject()
    }
}
