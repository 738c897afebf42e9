/*
 * Reads and writes Statement.MainChrMessageImage as a flat JSON object with eight keys. Five keys
 * are required (sourceLine, link, chrName, width, height), and three may be absent or null
 * (effect, background, executeCondition). fromJson holds each value in a nullable local chosen by
 * the options index, then checks the required keys after endObject and calls the constructor
 * directly. toJson writes every key in one fixed order. The delegate adapters are taken from the
 * Moshi instance once, at construction, and both directions reuse them.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [Statement.MainChrMessageImage].
 */
class Statement_MainChrMessageImageJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.MainChrMessageImage>() {
    override fun toString(): String = "GeneratedJsonAdapter(Statement.MainChrMessageImage)"
  /**
   * The positions in this list are the numbers matched in fromJson's when, so the two must stay in
   * step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
      "link",
      "effect",
      "chrName",
      "background",
      "width",
      "height",
      "executeCondition")

  /**
   * This primitive long adapter reads sourceLine as a JSON number, and its nullable result type is
   * why the fromJson branch still checks for null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  /**
   * This non-null string adapter is reused for link and chrName, while nullableStringAdapter below
   * covers the optional strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  private val nullableBackgroundStyleAdapter: JsonAdapter<Statement.BackgroundStyle?> =
      moshi.adapter(Statement.BackgroundStyle::class.java, emptySet(), "effect")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  /**
   * Serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "width")

  override fun fromJson(reader: JsonReader): Statement.MainChrMessageImage {
    var sourceLine: Long? = null
    var link: String? = null
    var effect: Statement.BackgroundStyle? = null
    var chrName: String? = null
    var background: String? = null
    var width: Int? = null
    var height: Int? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        // An explicit null or a missing key both leave effect null, unlike the required keys,
        // which throw.
        2 -> effect = nullableBackgroundStyleAdapter.fromJson(reader)
        3 -> chrName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chrName",
            "chrName", reader)
        4 -> background = nullableStringAdapter.fromJson(reader)
        5 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        6 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        7 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested object or array, so an unknown key with a structured
          // value still leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values are checked in argument order, so when several are absent the error names
    // sourceLine first, then link, chrName, width and height.
    return Statement.MainChrMessageImage(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader),
        effect = effect,
        chrName = chrName ?: throw Util.missingProperty("chrName", "chrName", reader),
        background = background,
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.MainChrMessageImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("effect")
    // Nullable fields pass through as null, and whether that becomes a JSON null or the key is
    // dropped depends on the writer's serializeNulls setting.
    nullableBackgroundStyleAdapter.toJson(writer, value_.effect)
    writer.name("chrName")
    stringAdapter.toJson(writer, value_.chrName)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
