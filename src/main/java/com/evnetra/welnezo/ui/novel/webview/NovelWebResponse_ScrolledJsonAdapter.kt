/*
 * Reads and writes a Scrolled message as a JSON object with an "action" string and an optional
 * "parameter" object. Reading matches keys against a fixed option list, skips any other key, and
 * requires "action". Writing always emits both keys.
 */
package com.evnetra.welnezo.ui.novel.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NovelWebResponse_ScrolledJsonAdapter(moshi: Moshi) : JsonAdapter<NovelWebResponse.Scrolled>() {
    /**
     * The order gives the indices that selectName returns: 0 for "action", 1 for "parameter".
     */
    val options: JsonReader.Options = JsonReader.Options.of("action", "parameter")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "action"
        )

    val parameterAdapter: JsonAdapter<NovelWebResponse.NovelWebParam?> =
        moshi.adapter(
            NovelWebResponse.NovelWebParam::class.java,
            emptySet(), "parameter"
        )

    /**
     * Keys may come in any order. For example, {"y":1,"action":"x"} skips y and yields Scrolled
     * with action "x" and a null parameter.
     */
    override fun fromJson(reader: JsonReader): NovelWebResponse.Scrolled {
        var action: String? = null
        var parameter: NovelWebResponse.NovelWebParam? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key must be skipped together with its value, or the next read
                    // would land on that value.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for "action" fails at once instead of being left unset.
                0 -> action = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                1 -> parameter = parameterAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // When "action" never appeared, missingProperty throws and names the field in its message.
        return NovelWebResponse.Scrolled(
            action = action ?: throw Util.missingProperty("action", "action",
                reader
            ),
            parameter = parameter
        )
    }

    override fun toJson(writer: JsonWriter, value:
    NovelWebResponse.Scrolled?
    ) {
        // A null value throws here, so writing one needs a nullSafe() wrapper.
        if (value ===
            null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("parameter")
        // A null parameter is still written, under its key.
        parameterAdapter.toJson(writer, value.parameter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NovelWebResponse.Scrolled)"
}
