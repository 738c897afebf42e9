/*
 * Converts Statement.FinalEnding to and from a six-key JSON object, with the long, string and
 * nullable string values delegated to adapters fetched from Moshi at construction. fromJson
 * accepts keys in any order and ignores unknown ones. It checks for sourceLine, endingId and
 * endingName only after the whole object has been read, and displayName, background and
 * executeCondition stay null when missing. toJson emits the six keys in the order of the options
 * list.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Statement_FinalEndingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.FinalEnding>() {
  /**
   * selectName yields the index of a matched name here, or -1 otherwise, and these indexes drive
   * the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "endingId",
      "endingName", "displayName", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endingId")

  /**
   * Shared by displayName, background and executeCondition, since the same instance is used for
   * all three.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  /**
   * Capacity 43 is the exact length: 21 prefix characters, 21 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Statement.FinalEnding").append(')') }

  override fun fromJson(reader: JsonReader): Statement.FinalEnding {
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
        // An explicit null for endingId fails immediately with the key and the reader's path,
        // before the rest of the object is read.
        1 -> endingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endingId",
            "endingId", reader)
        2 -> endingName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endingName",
            "endingName", reader)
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
    // If endingName is absent but endingId is present, the object still reads to the end and then
    // fails here naming endingName.
    return Statement.FinalEnding(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        endingId = endingId ?: throw Util.missingProperty("endingId", "endingId", reader),
        endingName = endingName ?: throw Util.missingProperty("endingName", "endingName", reader),
        displayName = displayName,
        background = background,
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.FinalEnding?) {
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
