/*
 * Serializes ChoiceSaveProp, a statement holding a list of PropUpdate choices, to and from JSON
 * with Moshi. fromJson reads the keys in any order, skips unknown ones, and requires sourceLine
 * and propChoices to be present and non-null. background and executeCondition may be omitted.
 * toJson always writes the four names in the order of the options list.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evnetra.welnezo.data.dto.Statement.ChoiceSaveProp
import com.evnetra.welnezo.data.dto.Statement.PropUpdate

class Statement_ChoiceSavePropJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoiceSaveProp>() {

  /**
   * The positions in this list, 0 to 3, are the values that the when in fromJson matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "propChoices",
      "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "sourceLine")

  /**
   * Each element of propChoices is parsed by the PropUpdate adapter that Moshi resolves for the
   * parameterized List<PropUpdate> type.
   */
  private val listOfPropUpdateAdapter: JsonAdapter<List<PropUpdate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PropUpdate::class.java),
      emptySet(), "propChoices")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  override fun toString(): String = "GeneratedJsonAdapter(Statement.ChoiceSaveProp)"

  override fun fromJson(reader: JsonReader): ChoiceSaveProp {
    var sourceLine: Long? = null
    var propChoices: List<PropUpdate>? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        // A null array is rejected, but an empty array is accepted as an empty list, and so is a
        // list whose nested objects pass the element adapter's checks.
        1 -> propChoices = listOfPropUpdateAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("propChoices", "propChoices", reader)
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
    // For example, {"sourceLine":5,"propChoices":[]} gives a ChoiceSaveProp with an empty list and
    // null background and executeCondition, while omitting propChoices throws a missing-property
    // error.
    return ChoiceSaveProp(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        propChoices = propChoices ?: 
            throw Util.missingProperty("propChoices", "propChoices", reader),
        background = background,
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChoiceSaveProp?) {
    // A null value is refused outright here. Callers that need to write null must use the
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("propChoices")
    listOfPropUpdateAdapter.toJson(writer, value_.propChoices)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
