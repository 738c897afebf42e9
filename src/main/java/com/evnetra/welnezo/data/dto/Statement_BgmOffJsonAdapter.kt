/*
 * Converts Statement.BgmOff to and from a JSON object with sourceLine, background and
 * executeCondition. fromJson requires only sourceLine, as a non-null long, and treats the other
 * two keys as optional strings. Unknown keys are skipped, and a repeated key keeps its last value.
 * toJson emits the three keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("Unused")
internal class Statement_BgmOffJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.BgmOff>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("sourceLine", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "sourceLine")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "background")

  /**
   * 38 is the exact length of GeneratedJsonAdapter(Statement.BgmOff): 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Statement.BgmOff").append(')')
  }

  override fun fromJson(reader: JsonReader): Statement.BgmOff {
    var sourceLine: Long? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are the positions of the keys in options, and -1 means the name is not
      // listed.
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("sourceLine", "sourceLine", reader)
        1 -> background = nullableStringAdapter.fromJson(reader)
        2 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty check fires only when the sourceLine key never appeared, since an
    // explicit null has already thrown inside the loop.
    return Statement.BgmOff(
        sourceLine = sourceLine ?: throw
						Util.missingProperty("sourceLine", "sourceLine", reader),
        background = background,
        executeCondition = executeCondition,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.BgmOff?) {
    // A null BgmOff throws here instead of being written as JSON null, so callers that need
    // nullable output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
