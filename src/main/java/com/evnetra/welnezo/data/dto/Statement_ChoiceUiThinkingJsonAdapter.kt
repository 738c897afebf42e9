/*
 * Reads and writes Statement.ChoiceUiThinking as a JSON object with two optional string keys,
 * background and executeCondition. fromJson accepts any key order, skips unknown keys and never
 * fails on a missing key, so {} yields an object with both fields null. toJson writes both keys
 * back in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class Statement_ChoiceUiThinkingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Statement.ChoiceUiThinking>() {
    private val options: JsonReader.Options = JsonReader.Options.of("background",
        "executeCondition")

    /**
     * A single adapter covers both keys, because each holds a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "background")

    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Statement.ChoiceUiThinking").append(')') }

    public override fun fromJson(reader: JsonReader): Statement.ChoiceUiThinking {

        var background: String? = null
        var executeCondition: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> background = nullableStringAdapter.fromJson(reader)
				1 -> executeCondition = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue discards the whole value, including nested arrays or objects, so
					// the loop resumes at the next name.
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		return Statement.ChoiceUiThinking(
			background = background,
            executeCondition = executeCondition,
        )
    }

    /**
     * Both keys are always named. Whether null values stay in the output depends on the writer's
     * serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: Statement.ChoiceUiThinking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("executeCondition")
        nullableStringAdapter.toJson(writer, value_.executeCondition)
        writer.endObject()
    }
}
