/*
 * Converts Statement.FinishRemoteScript to and from a JSON object with five keys. Keys may arrive
 * in any order and are always written in a fixed order. fromJson reads each key into a local
 * variable through one of three shared delegate adapters. It then builds the object with the plain
 * constructor when executeCondition was in the JSON. Otherwise it uses a reflectively found
 * constructor that takes the bit mask, and caches that constructor in constructorRef.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Statement_FinishRemoteScriptJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.FinishRemoteScript>() {
    /**
     * Each name's index in this list is its branch number in fromJson's when, so reordering the
     * list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "scriptId", "background", "toBlockAfter", 
        "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "sourceLine")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "scriptId")

    /**
     * Shared by background and executeCondition, the two fields that accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background")

    @Volatile
    private var constructorRef: Constructor<Statement.FinishRemoteScript>? = null

    /**
     * 50 is the exact length of "GeneratedJsonAdapter(" plus the 28-character type name plus ')'.
     */
    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("Statement.FinishRemoteScript").append(')') }

    override fun fromJson(reader: JsonReader): Statement.FinishRemoteScript {
        var sourceLine: Long? = null
        var scriptId: String? = null
        var background: String? = null
        var toBlockAfter: String? = null
        var executeCondition: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognized keys are dropped together with their whole value, so extra
                    // fields in the JSON are tolerated.
                    reader.skipValue()
                }
                // A JSON null for a required field fails here at once, while a key that never
                // appears fails only after endObject through missingProperty.
                0 -> sourceLine = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                1 -> scriptId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("scriptId", "scriptId", reader)
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> toBlockAfter = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("toBlockAfter", "toBlockAfter", reader)
                4 -> {
                    executeCondition = nullableStringAdapter.fromJson(reader)
                    // 0x10 is bit 4, the position of executeCondition, the fifth constructor
                    // parameter; even an explicit JSON null clears it.
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -17 is -1 with only bit 4 cleared, so this path runs only when executeCondition was
        // supplied; otherwise mask0 stays -1 and the constructor below applies its default.
        if (mask0 == -17) {
            return Statement.FinishRemoteScript(
                sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
                scriptId = scriptId ?: throw Util.missingProperty("scriptId", "scriptId", reader),
                background = background,
                toBlockAfter = toBlockAfter ?: throw Util.missingProperty("toBlockAfter", "toBlockAfter",
                        reader),
                executeCondition = executeCondition
            )
        }
        // Some defaulted parameters are missing: use the synthetic defaults constructor
        val localConstructor: Constructor<Statement.FinishRemoteScript> = this.constructorRef
            ?: Statement.FinishRemoteScript::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing mask and null line up with the Int and DEFAULT_CONSTRUCTOR_MARKER parameter
        // types looked up above.
        return localConstructor.newInstance(
            sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            scriptId ?: throw Util.missingProperty("scriptId", "scriptId", reader),
            background,
            toBlockAfter ?: throw Util.missingProperty("toBlockAfter", "toBlockAfter", reader),
            executeCondition,
            mask0,
            null
        )
    }

    /**
     * A null value_ throws, so callers who need null support must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Statement.FinishRemoteScript?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("scriptId")
        stringAdapter.toJson(writer, value_.scriptId)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("toBlockAfter")
        stringAdapter.toJson(writer, value_.toBlockAfter)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
