/*
 * Converts ChoiceIfSaveProp values to and from JSON objects with Moshi, and gets each property's
 * adapter from the Moshi instance once, at construction. fromJson keeps one local per property
 * while it walks the object's keys, and it builds the value only after endObject, so keys may
 * arrive in any order. sourceLine, choice and propUpdate are required and reject JSON null, while
 * background and executeCondition may be null or absent. toJson writes all five names in one fixed
 * order.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.evnetra.welnezo.data.dto.Statement.ChoiceIfSaveProp
import com.evnetra.welnezo.data.dto.Statement.PropUpdate

class Statement_ChoiceIfSavePropJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoiceIfSaveProp>() {

  /**
   * selectName returns the position of a key in this list, 0 to 4, or -1 for any other key, so the
   * when branches in fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "choice",
      "propUpdate", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "sourceLine")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "choice")

  private val propUpdateAdapter: JsonAdapter<PropUpdate> = moshi.adapter(PropUpdate::class.java,
      emptySet(), "propUpdate")

  /**
   * background and executeCondition share this one adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  override fun toString(): String = "GeneratedJsonAdapter(Statement.ChoiceIfSaveProp)"

  override fun fromJson(reader: JsonReader): ChoiceIfSaveProp {
    var sourceLine: Long? = null
    var choice: Int? = null
    var propUpdate: PropUpdate? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key given as an explicit JSON null throws at once. If a key repeats, the last
        // value read wins.
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> choice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choice", "choice",
            reader)
        2 -> propUpdate = propUpdateAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("propUpdate", "propUpdate", reader)
        3 -> background = nullableStringAdapter.fromJson(reader)
        4 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both skipped, so the reader rests on the next key and
          // unknown keys cause no error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared throws here with its name. For example, an object that
    // holds only sourceLine and choice fails on propUpdate.
    return ChoiceIfSaveProp(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        choice = choice ?: throw Util.missingProperty("choice", "choice", reader),
        propUpdate = propUpdate ?: throw Util.missingProperty("propUpdate", "propUpdate", reader),
        background = background,
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChoiceIfSaveProp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("choice")
    intAdapter.toJson(writer, value_.choice)
    writer.name("propUpdate")
    propUpdateAdapter.toJson(writer, value_.propUpdate)
    writer.name("background")
    // A null background is still passed to the writer, so whether "background": null appears in
    // the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
