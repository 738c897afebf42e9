/*
 * Converts Statement.BackgroundStyle to and from a JSON object with three optional color strings.
 * Every field is nullable, so fromJson never fails on a missing or null key. An empty object
 * yields a style with all three values null, and unknown keys are skipped. toJson writes the three
 * keys in the same order as options.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("Unused")
internal class Statement_BackgroundStyleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.BackgroundStyle>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("backgroundColor", "edgeColor", "scriptBackgroundColor")

  /**
   * A single nullable string adapter handles all three fields, since they share one type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "backgroundColor")

  /**
   * 47 is the exact length of GeneratedJsonAdapter(Statement.BackgroundStyle): 21 + 25 + 1
   * characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Statement.BackgroundStyle").append(')')
  }

  override fun fromJson(reader: JsonReader): Statement.BackgroundStyle {
    var backgroundColor: String? = null
    var edgeColor: String? = null
    var scriptBackgroundColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
        1 -> edgeColor = nullableStringAdapter.fromJson(reader)
        2 -> scriptBackgroundColor = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Statement.BackgroundStyle(
        backgroundColor = backgroundColor,
        edgeColor = edgeColor,
        scriptBackgroundColor = scriptBackgroundColor,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.BackgroundStyle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backgroundColor")
    // Null colors pass through the nullable adapter, so whether the key is written as null or
    // dropped depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("edgeColor")
    nullableStringAdapter.toJson(writer, value_.edgeColor)
    writer.name("scriptBackgroundColor")
    nullableStringAdapter.toJson(writer, value_.scriptBackgroundColor)
    writer.endObject()
  }
}
