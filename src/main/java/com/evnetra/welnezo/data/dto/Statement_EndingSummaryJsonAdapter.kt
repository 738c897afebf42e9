/*
 * Converts Statement.EndingSummary to and from a JSON object keyed sourceLine, endingId,
 * endingName, displayName, background and executeCondition, using adapters obtained once from
 * Moshi at construction. fromJson reads keys in any order into local nullables and skips names it
 * does not know. After endObject it requires sourceLine, endingId and endingName, and the three
 * optional strings stay null when absent. toJson writes all six keys in that fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Statement_EndingSummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.EndingSummary>() {
  /**
   * Positions 0 to 5 are what selectName returns, and they must stay aligned with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "endingId",
      "endingName", "displayName", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  /**
   * This one non-null adapter reads and writes both endingId and endingName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endingId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  /**
   * Capacity 45 equals 21 prefix characters plus 23 for the type name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Statement.EndingSummary").append(')') }

  override fun fromJson(reader: JsonReader): Statement.EndingSummary {
    var sourceLine: Long? = null
    var endingId: String? = null
    var endingName: String? = null
    var displayName: String? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> endingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endingId",
            "endingId", reader)
        2 -> endingName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endingName",
            "endingName", reader)
        // Optional strings accept JSON null, and a duplicate key overwrites the earlier value, as
        // in every branch.
        3 -> displayName = nullableStringAdapter.fromJson(reader)
        4 -> background = nullableStringAdapter.fromJson(reader)
        5 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For the input {"sourceLine": 4, "endingId": "a"} the loop ends normally, and construction
    // then fails on endingName.
    return Statement.EndingSummary(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        endingId = endingId ?: throw Util.missingProperty("endingId", "endingId", reader),
        endingName = endingName ?: throw Util.missingProperty("endingName", "endingName", reader),
        displayName = displayName,
        background = background,
        executeCondition = executeCondition
    )
  }

  /**
   * A null object is refused before anything is written, so no partial object is emitted.
   */
  override fun toJson(writer: JsonWriter, value_: Statement.EndingSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("endingId")
    stringAdapter.toJson(writer, value_.endingId)
    writer.name("endingName")
    stringAdapter.toJson(writer, value_.endingName)
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
