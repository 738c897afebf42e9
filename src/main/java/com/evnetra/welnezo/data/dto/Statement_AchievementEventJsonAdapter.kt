/*
 * Converts Statement.AchievementEvent to and from a JSON object with the keys sourceLine,
 * background, event and executeCondition. fromJson reads the keys in any order into nullable
 * locals and skips unknown keys. It then builds the object, failing if sourceLine or event is
 * absent or null. toJson writes all four keys in a fixed order. The three child adapters are
 * created once from the Moshi instance and reused on every call.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("Unused")
internal class Statement_AchievementEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.AchievementEvent>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches below
   * must follow this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("sourceLine", "background", "event", "executeCondition")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "sourceLine")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "background")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "event")

  /**
   * Capacity 48 is the exact length of GeneratedJsonAdapter(Statement.AchievementEvent): 21 + 26 +
   * 1 characters.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Statement.AchievementEvent").append(')')
  }

  override fun fromJson(reader: JsonReader): Statement.AchievementEvent {
    var sourceLine: Long? = null
    var background: String? = null
    var event: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws unexpectedNull here, while a key that
        // never appears is caught later by missingProperty. A repeated key overwrites the earlier
        // value.
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("sourceLine", "sourceLine", reader)
        1 -> background = nullableStringAdapter.fromJson(reader)
        2 -> event = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("event", "event", reader)
        3 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Statement.AchievementEvent(
        sourceLine = sourceLine ?: throw
						Util.missingProperty("sourceLine", "sourceLine", reader),
        background = background,
        event = event ?: throw
						Util.missingProperty("event", "event", reader),
        executeCondition = executeCondition,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.AchievementEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
