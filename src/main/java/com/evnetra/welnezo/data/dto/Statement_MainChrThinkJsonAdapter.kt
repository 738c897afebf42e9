/*
 * Handles JSON for Statement.MainChrThink, whose keys and rules match those of the talk statement:
 * sourceLine, message and chrName are required and the other five are optional. Parsing stores
 * each key's value in a local chosen by the options index, skips unknown keys, and checks the
 * required ones and builds the result only after the object is closed. Serialization writes the
 * fields in a fixed order through the same delegate adapters. These adapters are looked up from
 * Moshi once in the constructor and shared by both paths.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [Statement.MainChrThink].
 */
class Statement_MainChrThinkJsonAdapter(moshi: Moshi) : JsonAdapter<Statement.MainChrThink>() {
    override fun toString(): String = "GeneratedJsonAdapter(Statement.MainChrThink)"
  /**
   * selectName returns the position of a matched name in this list, or -1 if none matches, and
   * these positions are the when branches in fromJson, so any edit must keep the two aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine",
      "message",
      "messageWithEffect",
      "effect",
      "chrName",
      "background",
      "textOptions",
      "executeCondition")

  /**
   * Delegate for sourceLine, read and written as a JSON number.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sourceLine")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  /**
   * Decodes messageWithEffect as a JSON array whose elements go through Moshi's adapter for
   * Statement.FontStyle.
   */
  private val nullableListOfFontStyleAdapter: JsonAdapter<List<Statement.FontStyle>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Statement.FontStyle::class.java),
      emptySet(), "messageWithEffect")

  private val nullableBackgroundStyleAdapter: JsonAdapter<Statement.BackgroundStyle?> =
      moshi.adapter(Statement.BackgroundStyle::class.java, emptySet(), "effect")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  /**
   * Delegate for the optional nested textOptions object.
   */
  private val nullableTextOptionAdapter: JsonAdapter<Statement.TextOption?> =
      moshi.adapter(Statement.TextOption::class.java, emptySet(), "textOptions")

  override fun fromJson(reader: JsonReader): Statement.MainChrThink {
    var sourceLine: Long? = null
    var message: String? = null
    var messageWithEffect: List<Statement.FontStyle>? = null
    var effect: Statement.BackgroundStyle? = null
    var chrName: String? = null
    var background: String? = null
    var textOptions: Statement.TextOption? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null sourceLine is reported at once through unexpectedNull, while an absent one is
        // caught only by missingProperty after endObject.
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> messageWithEffect = nullableListOfFontStyleAdapter.fromJson(reader)
        3 -> effect = nullableBackgroundStyleAdapter.fromJson(reader)
        4 -> chrName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chrName",
            "chrName", reader)
        // background and executeCondition share the nullable string adapter, so a JSON null stays
        // null here rather than failing.
        5 -> background = nullableStringAdapter.fromJson(reader)
        6 -> textOptions = nullableTextOptionAdapter.fromJson(reader)
        7 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys and their full values are dropped, so extra keys in the input never
          // reach the constructed statement.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every value is known at this point, so the constructor is called directly, and the three
    // required fields are checked in argument order before the call.
    return Statement.MainChrThink(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        messageWithEffect = messageWithEffect,
        effect = effect,
        chrName = chrName ?: throw Util.missingProperty("chrName", "chrName", reader),
        background = background,
        textOptions = textOptions,
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: Statement.MainChrThink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("messageWithEffect")
    nullableListOfFontStyleAdapter.toJson(writer, value_.messageWithEffect)
    writer.name("effect")
    nullableBackgroundStyleAdapter.toJson(writer, value_.effect)
    writer.name("chrName")
    stringAdapter.toJson(writer, value_.chrName)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("textOptions")
    // textOptions is written as a nested object by its own adapter, or as null when it is unset.
    nullableTextOptionAdapter.toJson(writer, value_.textOptions)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
