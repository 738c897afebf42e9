/*
 * Maps a Choice statement to and from a JSON object through Moshi. Its required fields are a
 * sourceLine number, a choiceName string and a choices list of strings. Its optional fields are a
 * background, a nested ChoiceOption object and an executeCondition. fromJson collects the keys in
 * any order into locals and throws if a required key is missing or null. toJson writes the six
 * names in declaration order and passes the nested options to the ChoiceOption adapter that Moshi
 * resolves.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.evnetra.welnezo.data.dto.Statement.Choice
import com.evnetra.welnezo.data.dto.Statement.ChoiceOption

class Statement_ChoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Choice>() {

  /**
   * The indexes 0 to 5 that selectName returns correspond to these names in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "choiceName",
      "choices", "background", "options", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "sourceLine")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "choiceName")

  /**
   * The List<String> type is built with Types.newParameterizedType, which lets Moshi resolve an
   * adapter for the element type and not just for a raw list.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "choices")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  /**
   * The nested options object is optional, so a JSON null or a missing key leaves it null, and no
   * default ChoiceOption is made.
   */
  private val nullableChoiceOptionAdapter: JsonAdapter<ChoiceOption?> =
      moshi.adapter(ChoiceOption::class.java, emptySet(), "options")

  override fun toString(): String = "GeneratedJsonAdapter(Statement.Choice)"

  override fun fromJson(reader: JsonReader): Choice {
    var sourceLine: Long? = null
    var choiceName: String? = null
    var choices: List<String>? = null
    var background: String? = null
    // This local shadows the options field, which is why the loop below reads this.options.
    var options: ChoiceOption? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.options is required here. A plain options would refer to the ChoiceOption? local and
      // would not compile as a JsonReader.Options.
      when (reader.selectName(this.options)) {
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> choiceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choiceName",
            "choiceName", reader)
        // An empty array is accepted and gives an empty list. Only null or absence is rejected.
        2 -> choices = listOfStringAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("choices", "choices", reader)
        3 -> background = nullableStringAdapter.fromJson(reader)
        4 -> options = nullableChoiceOptionAdapter.fromJson(reader)
        5 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with sourceLine 3, choiceName "a" and choices ["x"] and no other keys
    // yields a Choice whose background, options and executeCondition are null.
    return Choice(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        choiceName = choiceName ?: throw Util.missingProperty("choiceName", "choiceName", reader),
        choices = choices ?: throw Util.missingProperty("choices", "choices", reader),
        background = background,
        options = options,
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: Choice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("choiceName")
    stringAdapter.toJson(writer, value_.choiceName)
    writer.name("choices")
    listOfStringAdapter.toJson(writer, value_.choices)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("options")
    nullableChoiceOptionAdapter.toJson(writer, value_.options)
    // executeCondition is written last, after the nested options object, in the same order as the
    // option names.
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
