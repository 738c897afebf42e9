/*
 * Reads and writes WebViewResponse JSON for Moshi. fromJson walks the object's keys, matches them
 * by their index in options, and builds the response once the object closes. toJson always writes
 * action then parameter. For example, {"action":"open","x":1} yields action "open" with parameter
 * null.
 */
package com.evnetra.welnezo.webview.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WebViewResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewResponse>() {

    /**
     * selectName returns these indexes, 0 for action and 1 for parameter, or -1 when a key matches
     * neither.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
            "parameter")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "action")

    private val parameterAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(MutableMap::class.java,
            String::class.java, Any::class.java), emptySet(), "parameter")

    override fun fromJson(reader: JsonReader): WebViewResponse {
        var action: String? = null
        var parameter: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null action fails here at once, while an absent action fails
                    // only after endObject. If the key repeats, the last value wins.
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                            "action", reader)
                }

                1 -> {
                    // A null parameter and an absent parameter both give null.
                    parameter = parameterAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebViewResponse(action = action ?: throw Util.missingProperty("action", "action",
                reader),
                parameter = parameter)
    }

    override fun toJson(writer: JsonWriter, value: WebViewResponse?) {
        // Writing a null response throws, so callers must wrap the adapter in nullSafe() to allow
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("parameter")
        parameterAdapter.toJson(writer, value.parameter)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(WebViewResponse)"
}
