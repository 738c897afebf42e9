/*
 * Reads and writes the Unknown message, the fallback type for unregistered actions, whose "action"
 * may be left out of the JSON. A bit mask records whether "action" was read. With it present,
 * Unknown is built directly. Without it, a reflective constructor that honours the mask builds it
 * instead, so the declared default for action is used. Writing always outputs both keys.
 */
package com.evnetra.welnezo.ui.novel.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NovelWebResponse_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<NovelWebResponse.Unknown>() {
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

    @Volatile
    var constructorRef: Constructor<NovelWebResponse.Unknown>? = null

    override fun fromJson(reader: JsonReader): NovelWebResponse.Unknown {
        var action: String? = null
        var parameter: NovelWebResponse.NovelWebParam? = null
        // A set bit marks a parameter that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                    // Clearing bit 0 records that "action" was read: -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> parameter = parameterAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This mask means "action" was read, so the plain constructor is used. If "action" is
        // absent, the mask stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            NovelWebResponse.Unknown(
                action = action as String,
                parameter = parameter
            )
        } else {
            var localConstructor: Constructor<NovelWebResponse.Unknown>? = constructorRef
            if (localConstructor == null) {
                // The parameters are action, parameter, an Int mask and the marker type. The
                // trailing null passed below fills the marker slot.
                localConstructor = NovelWebResponse.Unknown::class.java.getDeclaredConstructor(String::class.java, NovelWebResponse.NovelWebParam::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Bits set in mask0 tell the constructor to use the declared default values for those
            // parameters instead of the nulls passed in.
            localConstructor.newInstance(
                action,
                parameter,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value:
    NovelWebResponse.Unknown?
    ) {
        if (value ===
            null) {
            // A null value throws here; wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("parameter")
        parameterAdapter.toJson(writer, value.parameter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NovelWebResponse.Unknown)"
}
