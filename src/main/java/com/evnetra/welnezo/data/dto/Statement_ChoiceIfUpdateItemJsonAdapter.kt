/*
 * Reads and writes ChoiceIfUpdateItem as a JSON object through Moshi. Its structure matches the
 * prop-saving choice adapter, with an ItemUpdate in place of a PropUpdate. Parsing gathers each
 * key into a nullable local, skips keys it does not know, and checks the required ones
 * (sourceLine, choice, itemUpdate) only once the object is closed. Writing emits every property,
 * including the two optional strings.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.evnetra.welnezo.data.dto.Statement.ChoiceIfUpdateItem
import com.evnetra.welnezo.data.dto.Statement.ItemUpdate

class Statement_ChoiceIfUpdateItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoiceIfUpdateItem>() {

  /**
   * The order here fixes the indexes that the when in fromJson matches on, so adding or reordering
   * a key means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceLine", "choice",
      "itemUpdate", "background", "executeCondition")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "sourceLine")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "choice")

  /**
   * The whole nested itemUpdate object is handed to the ItemUpdate adapter that Moshi resolves,
   * and its parsing rules apply inside this object.
   */
  private val itemUpdateAdapter: JsonAdapter<ItemUpdate> = moshi.adapter(ItemUpdate::class.java,
      emptySet(), "itemUpdate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "background")

  override fun toString(): String = "GeneratedJsonAdapter(Statement.ChoiceIfUpdateItem)"

  override fun fromJson(reader: JsonReader): ChoiceIfUpdateItem {
    var sourceLine: Long? = null
    var choice: Int? = null
    var itemUpdate: ItemUpdate? = null
    var background: String? = null
    var executeCondition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Explicit null is refused for required keys, and the error names both the property and
        // its JSON key.
        0 -> sourceLine = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceLine",
            "sourceLine", reader)
        1 -> choice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("choice", "choice",
            reader)
        2 -> itemUpdate = itemUpdateAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("itemUpdate", "itemUpdate", reader)
        // Both optional strings come out null whether the key is missing or explicitly null, so
        // the result does not tell those two cases apart.
        3 -> background = nullableStringAdapter.fromJson(reader)
        4 -> executeCondition = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so a missing required key is reported only once the whole
    // object has been consumed.
    return ChoiceIfUpdateItem(
        sourceLine = sourceLine ?: throw Util.missingProperty("sourceLine", "sourceLine", reader),
        choice = choice ?: throw Util.missingProperty("choice", "choice", reader),
        itemUpdate = itemUpdate ?: throw Util.missingProperty("itemUpdate", "itemUpdate", reader),
        background = background,
        executeCondition = executeCondition
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChoiceIfUpdateItem?) {
    // Only non-null values are accepted. A caller that may hold null has to use the nullSafe()
    // wrapper that the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceLine")
    longAdapter.toJson(writer, value_.sourceLine)
    writer.name("choice")
    intAdapter.toJson(writer, value_.choice)
    writer.name("itemUpdate")
    itemUpdateAdapter.toJson(writer, value_.itemUpdate)
    writer.name("background")
    nullableStringAdapter.toJson(writer, value_.background)
    writer.name("executeCondition")
    nullableStringAdapter.toJson(writer, value_.executeCondition)
    writer.endObject()
  }
}
