/*
 * Converts Statement.Background to and from a JSON object with the keys sourceLine, image,
 * background and executeCondition. fromJson collects values in any order and skips unknown keys.
 * It requires sourceLine and image, and leaves background and executeCondition null when they are
 * absent. toJson writes all four keys in a fixed order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("Unused")
internal class Statement_BackgroundJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.Background>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("sourceLine", "image", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "sourceLine")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "image")
  /**
   * One nullable string adapter is reused for both background and executeCondition, which share
   * the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "background")

  /**
   * 42 is the exact length of GeneratedJsonAdapter(Statement.Background): 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Statement.Background").append(')')
  }

  override fun fromJson(reader: JsonReader): Statement.Background {
    var sourceLine: Long? = null
    var image: String? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the key in options, or -1 for a name not listed there, so
      // the branch numbers must match the options order.
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("sourceLine", "sourceLine", reader)
        1 -> image = stringAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("image", "image", reader)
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
    // A key absent from the object leaves its local null, so a missing sourceLine or image throws
    // missingProperty, while missing optional fields simply stay null.
    return Statement.Background(
        sourceLine = sourceLine ?: throw
						Util.missingProperty("sourceLine", "sourceLine", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        background = background,
        executeCondition = executeCondition,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.Background?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
