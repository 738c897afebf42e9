/*
 * Converts Statement.ChoiceToBlock to and from a JSON object with the keys sourceLine, choices,
 * background and executeCondition. fromJson reads the keys in any order and decodes each one with
 * a typed adapter taken from Moshi at construction. It holds the values in local nullable
 * variables and builds the object only after the closing brace. toJson writes all four keys back
 * in a fixed order through the same adapters.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class Statement_ChoiceToBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.ChoiceToBlock>() {
    /**
     * selectName returns the position of a matched name in this list, and the when branches in
     * fromJson use those numbers directly, so adding or reordering a name means changing the
     * branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
        "choices",
        "background",
        "executeCondition")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "sourceLine")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "choices")

    /**
     * One adapter serves both background and executeCondition, since each holds a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    /**
     * The capacity 45 is the exact length of the result: 21 characters of prefix, 23 for the type
     * name and one for the closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Statement.ChoiceToBlock").append(')') }

    public override fun fromJson(reader: JsonReader): Statement.ChoiceToBlock {
        var sourceLine: Long? = null
        var choices: List<String>? = null
        var background: String? = null
        var executeCondition: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected at once with the current path, which is a different
                    // error from a missing key, reported only after the object ends.
                    sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine", "sourceLine", reader)
                }

                1 -> {
                    // An empty array is accepted and yields an empty list. Only null is rejected.
                    choices = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choices", "choices", reader)
                }

                // If a key is repeated, the later value wins. An explicit null clears a value read
                // earlier.
                2 -> background = nullableStringAdapter.fromJson(reader)
                3 -> executeCondition = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked here in argument order. {"choices":[]} fails on sourceLine,
        // while {"sourceLine":3,"choices":["a"]} builds an object with background and
        // executeCondition null.
        return Statement.ChoiceToBlock(
            sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine",
                reader),
            choices = choices ?: throw Util.missingProperty("choices", "choices", reader),
            background = background,
            executeCondition = executeCondition,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Statement.ChoiceToBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("sourceLine")
        longAdapter.toJson(writer, value_.sourceLine)
        writer.name("choices")
        listOfStringAdapter.toJson(writer, value_.choices)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
