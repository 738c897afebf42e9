/*
 * Converts Statement.CollectionImageDesc to and from a JSON object with the keys sourceLine,
 * message, background and executeCondition, using value adapters taken from Moshi once at
 * construction. fromJson collects values into local nullables as keys arrive in any order, then
 * builds the object and fails if sourceLine or message is absent or null. toJson writes all four
 * keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Statement_CollectionImageDescJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.CollectionImageDesc>() {
  /**
   * Positions in this list are the indexes selectName returns, so each when branch in fromJson
   * must keep the index of its name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("sourceLine", "message", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  /**
   * Capacity 51 is the exact length: 21 characters for the prefix, 29 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("Statement.CollectionImageDesc").append(')') }

  override fun fromJson(reader: JsonReader): Statement.CollectionImageDesc {
    var sourceLine: Long? = null
    var message: String? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // An absent key and an explicit null both leave background null, and a repeated key
        // overwrites the earlier value.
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
    return Statement.CollectionImageDesc(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        background = background,
        executeCondition = executeCondition
    )
  }

  /**
   * Optional null fields still have their names written, and the writer's serializeNulls setting
   * decides whether those pairs appear in the output.
   */
  override fun toJson(writer: JsonWriter, value_: Statement.CollectionImageDesc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
