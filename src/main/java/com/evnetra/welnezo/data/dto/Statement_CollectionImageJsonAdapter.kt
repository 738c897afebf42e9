/*
 * Converts Statement.CollectionImage to and from a JSON object keyed sourceLine, image, background
 * and executeCondition, using adapters fetched once from Moshi at construction. fromJson reads
 * keys in any order into local nullables and skips unknown ones. Only after endObject does it
 * check that sourceLine and image were supplied. toJson always writes the same four keys in that
 * order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Statement_CollectionImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Statement.CollectionImage>() {
  /**
   * The when branches in fromJson match on these positions, 0 to 3, so reordering this list
   * without renumbering them swaps fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("sourceLine", "image", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  /**
   * Capacity 47 is exactly 21 prefix characters, 25 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Statement.CollectionImage").append(')') }

  override fun fromJson(reader: JsonReader): Statement.CollectionImage {
    var sourceLine: Long? = null
    var image: String? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        // An explicit JSON null for image fails here at once, while a missing image fails only
        // when the object is built below.
        1 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        2 -> background = nullableStringAdapter.fromJson(reader)
        3 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so
          // unrecognized keys are tolerated rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Statement.CollectionImage(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        background = background,
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.CollectionImage?) {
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
