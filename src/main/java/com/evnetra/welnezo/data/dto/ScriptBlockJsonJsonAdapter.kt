/*
 * Reads and writes ScriptBlockJson as a JSON object with three required keys: isEndingBlock, name
 * and statements. fromJson gathers each key into a nullable local, ignores unknown keys, and
 * builds the block only after the object closes. toJson emits the keys in that same order. The
 * statements are passed to a list adapter that Moshi resolves for Statement, so their format is
 * decided outside this class.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ScriptBlockJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ScriptBlockJson>() {
    /**
     * Positions 0 to 2 must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "isEndingBlock",
            "name",
            "statements"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isEndingBlock")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStatementAdapter: JsonAdapter<List<Statement>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Statement::class.java),
                    emptySet(), "statements")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ScriptBlockJson").append(')')
    }

    override fun fromJson(reader: JsonReader): ScriptBlockJson {
        var isEndingBlock: Boolean? = null
        var name: String? = null
        var statements: List<Statement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails at once, before any later
                // keys are read.
                0 -> isEndingBlock =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEndingBlock",
                                "isEndingBlock", reader)

                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> statements =
                        listOfStatementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statements",
                                "statements", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, including nested objects, are skipped whole and never stored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A block such as {"name":"a","statements":[]} lacks isEndingBlock and throws
        // missingProperty here, because there is no default of false.
        return ScriptBlockJson(
                isEndingBlock = isEndingBlock ?: throw Util.missingProperty("isEndingBlock", "isEndingBlock",
                        reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                statements = statements ?: throw Util.missingProperty("statements", "statements", reader)
        )
    }

    override fun toJson(writer: JsonWriter, json: ScriptBlockJson?) {
        // Writing null needs nullSafe(); otherwise this throws.
        if (json == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("isEndingBlock")
        booleanAdapter.toJson(writer, json.isEndingBlock)
        writer.name("name")
        stringAdapter.toJson(writer, json.name)
        writer.name("statements")
        listOfStatementAdapter.toJson(writer, json.statements)
        writer.endObject()
    }
}
