/*
 * Converts AppStatus to and from a JSON object with Moshi. Reading matches each key against a
 * fixed name list and parses its value into a nullable local. All six locals are checked only
 * after the closing brace, so an absent key fails there. Writing emits all six keys in one fixed
 * order. A JSON null for any property, or a null AppStatus given to toJson, throws.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class AppStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppStatus>() {

    /**
     * selectName returns a matched key's position in this list or -1, so the branch numbers in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showMessage", "title", "message",
        "okButton", "redirectButton", "redirectUrl")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "showMessage")

    /**
     * This one adapter serves all five string properties, even though it is requested under the
     * name title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): AppStatus {
        var showMessage: Boolean? = null
        var title: String? = null
        var message: String? = null
        var okButton: String? = null
        var redirectButton: String? = null
        var redirectUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. With the keys showMessage, extra and
            // title in that order, selectName yields 0, then -1, then 1.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value to be read as the next key.
                    reader.skipValue()
                }
                // An explicit JSON null throws here at once, unlike an absent key, which is caught
                // only after the loop.
                0 -> {
                    showMessage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showMessage",
                            "showMessage", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                            reader)
                }
                3 -> {
                    okButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("okButton", "okButton",
                            reader)
                }
                4 -> {
                    redirectButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectButton",
                            "redirectButton", reader)
                }
                5 -> {
                    redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl",
                            "redirectUrl", reader)
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared. For an object without
        // redirectUrl, the first five checks pass and missingProperty throws for redirectUrl.
        return AppStatus(
                showMessage = showMessage ?: throw Util.missingProperty("showMessage", "showMessage", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                okButton = okButton ?: throw Util.missingProperty("okButton", "okButton", reader),
                redirectButton = redirectButton ?: throw Util.missingProperty("redirectButton", "redirectButton",
                        reader),
                redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirectUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppStatus?) {
        // Only non-null values are written; a caller that needs JSON null must wrap this adapter
        // with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showMessage")
        booleanAdapter.toJson(writer, value.showMessage)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("okButton")
        stringAdapter.toJson(writer, value.okButton)
        writer.name("redirectButton")
        stringAdapter.toJson(writer, value.redirectButton)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppStatus)"
}
