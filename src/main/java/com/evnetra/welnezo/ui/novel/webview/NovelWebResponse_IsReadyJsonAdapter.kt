/*
 * Handles JSON conversion of NovelWebResponse.IsReady, an object with a required string "action"
 * and an optional NovelWebParam "parameter". Moshi supplies both field adapters once, at
 * construction. fromJson reads each key into a local, skipping unmatched ones, and checks action
 * only after the object is closed. toJson writes both keys in order.
 */
package com.evnetra.welnezo.ui.novel.webview

// Code generated for
// com.evnetra.welnezo.ui.novel.webview.NovelWebResponse
@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
class NovelWebResponse_IsReadyJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<com.evnetra.welnezo.ui.novel.webview.NovelWebResponse.IsReady>() {
    /**
     * The branch numbers in fromJson are positions in this list, with -1 for an unrecognised key.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("action", "parameter")
    private val actionAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "action")
    private val parameterAdapter:
            com.squareup.moshi.JsonAdapter<com.evnetra.welnezo.ui.novel.webview.NovelWebResponse.NovelWebParam?> =
            moshi.adapter(com.evnetra.welnezo.ui.novel.webview.NovelWebResponse.NovelWebParam::class.java,
            kotlin.collections.emptySet(), "parameter")

    public override fun toString(): kotlin.String = "GeneratedJsonAdapter(NovelWebResponse.IsReady)"

    public override fun fromJson(reader: com.squareup.moshi.JsonReader): NovelWebResponse.IsReady {
        var action: kotlin.String? = null
        var parameter: NovelWebResponse.NovelWebParam? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is an error, not an absent value. Repeating the key overwrites
                // the earlier value.
                0 -> action = actionAdapter.fromJson(reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("action", "action", reader)
                // Parameter stays null when it is absent or JSON null.
                1 -> parameter = parameterAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so unknown keys anywhere in the object are skipped
        // before a missing action is reported. For example, {"x":1} fails here.
        return NovelWebResponse.IsReady(
            action = action ?: throw
                com.squareup.moshi.internal.Util.missingProperty("action", "action", reader),
            parameter = parameter)
    }

    /**
     * A null value throws rather than producing JSON null. A null parameter is still passed to its
     * adapter.
     */
    public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: NovelWebResponse.IsReady?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("parameter")
        parameterAdapter.toJson(writer, value_.parameter)
        writer.endObject()
    }
}
