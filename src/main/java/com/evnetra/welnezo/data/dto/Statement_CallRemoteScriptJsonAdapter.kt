/*
 * Converts between JSON objects and Statement.CallRemoteScript values with Moshi, reading nine
 * keys and writing all nine back in one fixed order. fromJson collects values in locals and a bit
 * mask, then builds the result in one of two ways. If executeCondition appeared in the input, it
 * calls the plain constructor. If not, it calls the Kotlin defaults constructor through
 * reflection, so the class's own default for executeCondition applies. That constructor is looked
 * up once and cached in constructorRef. Required keys are sourceLine, scriptId, provider,
 * remoteScriptType and params; the rest may be absent or null.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Statement_CallRemoteScriptJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.CallRemoteScript>() {
    @Volatile
    private var constructorRef: Constructor<Statement.CallRemoteScript>? = null

    /**
     * Position in this list is the branch number in fromJson, and index 8 is also the bit cleared
     * in mask0, so the order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "scriptId", "provider", "remoteScriptType", "background", "params", "prompt", "scriptForm", "executeCondition")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sourceLine")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "scriptId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background")
    /**
     * Reads a JSON array of strings; a JSON null for params is rejected below, while an empty
     * array is accepted as an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "params")

    override fun fromJson(reader: JsonReader): Statement.CallRemoteScript {
        // Bit 8 is cleared once executeCondition has been read
        var mask0 = -1
        var sourceLine: Long? = null
        var scriptId: String? = null
        var provider: String? = null
        var remoteScriptType: String? = null
        var background: String? = null
        var params: List<String>? = null
        var prompt: String? = null
        var scriptForm: String? = null
        var executeCondition: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourceLine = longAdapter.fromJson(reader)
                    if (sourceLine == null) {
                        throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                    }
                }
                1 -> {
                    scriptId = stringAdapter.fromJson(reader)
                    if (scriptId == null) {
                        throw Util.unexpectedNull("scriptId", "scriptId", reader)
                    }
                }
                2 -> {
                    provider = stringAdapter.fromJson(reader)
                    if (provider == null) {
                        throw Util.unexpectedNull("provider", "provider", reader)
                    }
                }
                3 -> {
                    remoteScriptType = stringAdapter.fromJson(reader)
                    if (remoteScriptType == null) {
                        throw Util.unexpectedNull("remoteScriptType", "remoteScriptType", reader)
                    }
                }
                4 -> background = nullableStringAdapter.fromJson(reader)
                5 -> {
                    params = listOfStringAdapter.fromJson(reader)
                    if (params == null) {
                        throw Util.unexpectedNull("params", "params", reader)
                    }
                }
                6 -> prompt = nullableStringAdapter.fromJson(reader)
                7 -> scriptForm = nullableStringAdapter.fromJson(reader)
                8 -> {
                    executeCondition = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is an explicit JSON null, so a
                    // present null reaches the constructor as null while an absent key falls back
                    // to the default.
                    mask0 = mask0 and (1 shl 8).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bit 8 cleared is -257, and no other step touches mask0, so only that value means
        // executeCondition was read. Example: input with all nine keys gives mask0 = -257 and
        // takes this branch; input without executeCondition keeps mask0 = -1 and goes to the
        // reflective path.
        if (mask0 == (1 shl 8).inv()) {
            if (sourceLine == null) {
                throw Util.missingProperty("sourceLine", "sourceLine", reader)
            }
            if (scriptId == null) {
                throw Util.missingProperty("scriptId", "scriptId", reader)
            }
            if (provider == null) {
                throw Util.missingProperty("provider", "provider", reader)
            }
            if (remoteScriptType == null) {
                throw Util.missingProperty("remoteScriptType", "remoteScriptType", reader)
            }
            if (params == null) {
                throw Util.missingProperty("params", "params", reader)
            }

            // All required locals are non-null here after the checks above, so this path needs no
            // reflection.
            return Statement.CallRemoteScript(
                sourceLine = sourceLine,
                scriptId = scriptId,
                provider = provider,
                remoteScriptType = remoteScriptType,
                background = background,
                params = params,
                prompt = prompt,
                scriptForm = scriptForm,
                executeCondition = executeCondition
            )
        }

        // executeCondition was absent: the synthetic defaults constructor fills in its default value
        val localConstructor: Constructor<Statement.CallRemoteScript> = this.constructorRef
            ?: Statement.CallRemoteScript::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the constructor's parameter order, then the mask and a null for the
        // marker parameter. With mask0 = -1 every bit is set, and the defaults constructor uses a
        // parameter's declared default wherever its bit is set and it has one. The required fields
        // are checked while the arguments are evaluated, so a missing one throws before the
        // constructor is called.
        return localConstructor.newInstance(
            sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
            scriptId ?: throw Util.missingProperty("scriptId", "scriptId", reader),
            provider ?: throw Util.missingProperty("provider", "provider", reader),
            remoteScriptType ?: throw Util.missingProperty("remoteScriptType", "remoteScriptType", reader),
            background,
            params ?: throw Util.missingProperty("params", "params", reader),
            prompt,
            scriptForm,
            executeCondition,
            mask0,
            null
        )
    }

    /**
     * Writes every key, including optional ones that are null; whether a null pair is emitted
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Statement.CallRemoteScript?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("scriptId")
        stringAdapter.toJson(writer, value_.scriptId)
        writer.name("provider")
        stringAdapter.toJson(writer, value_.provider)
        writer.name("remoteScriptType")
        stringAdapter.toJson(writer, value_.remoteScriptType)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("params")
        listOfStringAdapter.toJson(writer, value_.params)
        writer.name("prompt")
        nullableStringAdapter.toJson(writer, value_.prompt)
        writer.name("scriptForm")
        nullableStringAdapter.toJson(writer, value_.scriptForm)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Statement.CallRemoteScript)"
}
